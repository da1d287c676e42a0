package com.alravik.android.ads.impl;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.ads.entities.GravityConfiguration;
import com.alravik.android.content.Transformer;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

import java.util.List;
import java.util.Map;

/**
 * Data Object for temporary storage of data when being parsed.
 */
public class GravityConfigurationImpl implements GravityConfiguration,Transformer<Map<String, Object>, GravityConfigurationImpl> {


    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -2285178911312544898L;
    public static String LOG_TAG = GravityConfigurationImpl.class.getSimpleName();

    private List<String> applications;
    private String type;
    private String cacheId;
    private String fileType;
    private String source;
    private String md5;
    /**
     * Stays 0 when the size key is absent from the JSON. The value is in bytes.
     */
    private long size;
    private String sizeString;

    @Override
    public List<String> getApplications() {
        return applications;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getCacheId() {
        return cacheId;
    }

    @Override
    public String getFileType() {
        return fileType;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getMd5() {
        return md5;
    }

    @Override
    public long getSize() {
        return size;
    }

    /**
     * @param serializeGravityApplicationImpl the applications to set. All applicationss that the gravity
     * is approved for should be listed.
     * @GravityMacro $applications
     * @GravityMacroName applications
     * @GravityonVarName applications
     * @GravityMacroType java.util.List<String>
     */
    @JsonProperty("applications")
    public void setApplications(List<String> serializeGravityApplicationImpl) {
        this.applications = serializeGravityApplicationImpl;
    }

    /**
     * @param serializeGravityTypeImpl the type to set. The named type of gravity file.
     * @GravityMacro $type
     * @GravityMacroName type
     * @GravityonVarName type
     * @GravityMacroType String
     */
    @JsonProperty("type")
    public void setType(String serializeGravityTypeImpl) {
        this.type = serializeGravityTypeImpl;
    }

    /**
     * @param serializeGravityCacheIdImpl the cacheId to set. Provides a means to retrieve a gravity asset from a local device cache.
     * @GravityMacro $cache_id
     * @GravityMacroName cacheId
     * @GravityonVarName cacheId
     * @GravityMacroType String
     */
    @JsonProperty("cache_id")
    public void setCacheId(String serializeGravityCacheIdImpl) {
        this.cacheId = serializeGravityCacheIdImpl;
    }

    /**
     * @param serializeGravityFileTypeImpl the fileType to set. The file type of the content to be provided by the cache_id
     * @GravityMacro $file_type
     * @GravityMacroName fileType
     * @GravityonVarName fileType
     * @GravityMacroType String
     */
    @JsonProperty("file_type")
    public void setFileType(String serializeGravityFileTypeImpl) {
        this.fileType = serializeGravityFileTypeImpl;
    }

    /**
     * @param serializeGravitySourceImpl the source to set. The source(s) of the gravity file from which the
     * inline file should be retrieved, if not present in the local device cache.
     * @GravityMacro $source
     * @GravityMacroName source
     * @GravityonVarName source
     * @GravityMacroType String
     */
    @JsonProperty("source")
    public void setSource(String serializeGravitySourceImpl) {
        this.source = serializeGravitySourceImpl;
    }

    /**
     * @param serializegGravityMD5Impl the md5 to set. The checksum value for this gravity file. The locally cached
     * gravity file should have an identical checksum value in order to be regarded as valid for display.
     * @GravityMacro $md5
     * @GravityMacroName md5
     * @GravityonVarName md5
     * @GravityMacroType String
     */
    @JsonProperty("md5")
    public void setMD5(String serializegGravityMD5Impl) {
        this.md5 = serializegGravityMD5Impl;
    }

    /**
     *
     * @param serializeGravitySizeStringImpl the size to set. Size of file in bytes.
     * @GravityMacro $size
     * @GravityMacroName size
     * @GravityonVarName size
     * @GravityMacroType long
     */
    @JsonProperty("size")
    public void setSize(long serializeGravitySizeStringImpl) {
        this.size = serializeGravitySizeStringImpl;
    }



    /**
     * Validates and returns this same instance. Required: a non-empty applications list, cacheId,
     * source and md5. Type, fileType and size may be absent.
     */
    @Override
    public GravityConfigurationImpl transform(Map<String,Object> data) throws InvalidEntityException {
        // Clean up the source URL before validating it.
        source = GeneralUtilities.sanitizeUrlString(source);

        // Source is checked after sanitizing, so the sanitized value is the one that must be
        // present. Any missing field throws InvalidEntityException without saying which field it
        // was.
        if (applications == null ||applications.size() == 0 || GeneralUtilities.isNull(cacheId) || GeneralUtilities.isNull(source) || GeneralUtilities.isNull(md5)) {
            throw new InvalidEntityException();
        }
        return this;
    }
}
