/*
 * Stand-in for the 360° SDK class Cache (fi.solnotec.content), written from its callers: maps
 * content URIs to files in a cache folder.
 */
package fi.solnotec.content;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Cache {
	private final File mDirectory;

	/**
	 * @param context context whose cache folder holds the files.
	 * @param name name of the sub folder of the context's cache folder.
	 */
	public Cache(Context context, String name) {
		mDirectory = new File(context.getCacheDir(), name);
	}

	/**
	 * Returns the cache file of the given URI: a file in the cache folder named by the SHA-1 of the
	 * URI. The folder is created when missing; the file itself may not exist yet.
	 *
	 * @param uri content URI.
	 * @return the cache file, or null for a null URI.
	 */
	public File getFileFromURI(String uri) {
		if (uri == null) {
			return null;
		}
		if (!mDirectory.exists()) {
			mDirectory.mkdirs();
		}
		return new File(mDirectory, hash(uri));
	}

	private static String hash(String uri) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(uri.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return Integer.toHexString(uri.hashCode());
		}
	}
}
