#!/usr/bin/env python3
"""The Android steps Maven has no plugin for (run by exec-maven-plugin, see pom.xml).

prepare CLASSPATH       unpacks the AARs on the compile class path (classes into target/classes,
                        res into target/lib-res with the fixes aapt v1 needs), merges the manifests,
                        links src/main/res with aapt into target/app.ap_, writes an R class for the
                        app's R packages and for each library, and copies the sources that are in
                        the build (all but build/not-built.txt) to target/filtered-src.
test-prepare CLASSPATH  unpacks test-scope AARs into target/test-classes and writes Robolectric's
                        com/android/tools/test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")  # or the build directory given after the step
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_ID = "com.prideria.android.news"
R_PACKAGE = "com.alravik.android.news"
# The app's other R packages (modules merged into this one build); all share one resource table.
APP_R_PACKAGES = [
    "com.alravik.android.ads", "com.alravik.android.comments", "com.alravik.android.common",
    "com.alravik.android.contenttypesnews", "com.alravik.android.crosswords",
    "com.alravik.android.imaplayer", "com.alravik.android.livecoverage",
    "com.alravik.android.news.core.ui", "com.alravik.android.news.feature.discover",
    "com.alravik.android.news.settings", "com.alravik.android.subscriptions",
    "com.alravik.android.utils", "com.alravik.android.weather", "com.dalnevik.gravysdk",
]
SOURCE_DIRS = ["src/main/java", "stubs/java"]
ANDROID_NS = "http://schemas.android.com/apk/res/android"
A = "{%s}" % ANDROID_NS


def run(cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode:
        out = "\n".join(l for l in (r.stdout + r.stderr).splitlines() if "skipping file" not in l)
        sys.stderr.write(out[-30000:] + "\n")
        sys.exit("failed: " + " ".join(cmd[:3]))
    return r.stdout


def aars(test):
    """The AAR files of target/aars.txt (maven-dependency-plugin's list): main or test scope."""
    out = []
    for line in open(os.path.join(TARGET, "aars.txt")):
        m = re.match(r"\s+\S+:aar:\S+?:(compile|runtime|provided|test):(\S+\.aar)", line)
        if m and (m.group(1) == "test") == test:
            out.append(m.group(2))
    return out


def unpack(aar, dest):
    """Unpacks an AAR once (kept until the AAR changes)."""
    stamp = os.path.join(dest, ".stamp")
    if os.path.exists(stamp) and open(stamp).read() == str(os.path.getmtime(aar)):
        return dest
    shutil.rmtree(dest, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    open(stamp, "w").write(str(os.path.getmtime(aar)))
    return dest


def merge_jars(dirs, out):
    os.makedirs(out, exist_ok=True)
    for d in dirs:
        jars = [os.path.join(d, "classes.jar")]
        libs = os.path.join(d, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for j in jars:
            if os.path.exists(j):
                with zipfile.ZipFile(j) as z:
                    for n in z.namelist():
                        if n.endswith("/") or n.upper().startswith("META-INF/") and n.upper().endswith((".SF", ".RSA", ".DSA", "MANIFEST.MF")):
                            continue
                        z.extract(n, out)


# ---- fixes that let aapt v1 (API 29 framework) link current AndroidX resources --------------

MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def fix_res(src, dest, macros):
    for root, _, files in os.walk(src):
        folder = os.path.basename(root)
        if folder.startswith("values-v3") or re.search(r"-v(3[0-9])\b", folder):
            continue   # API 30+ qualifiers: not linkable against the API 29 framework
        for f in files:
            p = os.path.join(root, f)
            out_dir = os.path.join(dest, os.path.relpath(root, src))
            os.makedirs(out_dir, exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copy(p, os.path.join(out_dir, f))
                continue
            t = open(p, encoding="utf-8").read()
            t = MACRO.sub("", t)
            for name, value in macros.items():
                t = t.replace("@macro/" + name, value)
            t = re.sub(r"<id name=", '<item type="id" name=', t)
            t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
            t = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda m: re.sub(r'\sformat="[^"]*"', "", m.group(0)), t)
            if folder.startswith("layout"):
                t = t.replace('"@id/', '"@+id/')
            if "<aapt:attr" in t:
                t = extract_aapt_attrs(t, f[:-4], dest)
            open(os.path.join(out_dir, f), "w", encoding="utf-8").write(t)


AAPT_ATTR = re.compile(r'<aapt:attr name="([^"]+)">((?:(?!<aapt:attr).)*?)</aapt:attr>', re.S)
TAG = re.compile(r"<(/?)([^\s>/!?]+)[^>]*?(/?)>")


def extract_aapt_attrs(text, base, res_root):
    """Moves each inline <aapt:attr> (innermost first) to a drawable file of its own."""
    n = 0
    while True:
        m = AAPT_ATTR.search(text)
        if not m:
            return text
        n += 1
        name = f"{base}__{n}"
        inner = m.group(2).strip()
        if "xmlns:android" not in inner.split(">", 1)[0]:
            inner = re.sub(r"^<([^\s>/]+)", r'<\1 xmlns:android="http://schemas.android.com/apk/res/android"', inner, count=1)
        os.makedirs(os.path.join(res_root, "drawable"), exist_ok=True)
        open(os.path.join(res_root, "drawable", name + ".xml"), "w", encoding="utf-8").write(inner)
        text = text[:m.start()] + text[m.end():]
        depth, parent = 0, None
        for t in reversed(list(TAG.finditer(text, 0, m.start()))):
            if t.group(3):
                continue
            if t.group(1):
                depth += 1
            elif depth:
                depth -= 1
            else:
                parent = t
                break
        end = parent.end() - 1
        text = text[:end] + f' {m.group(1)}="@drawable/{name}"' + text[end:]


def framework_extra():
    """A second "android" package with the API 30+ framework attrs that AndroidX's resources name
    (Debian's framework-res.apk is API 29), under their real ids, so they link and work on SDK 35."""
    d = os.path.join(TARGET, "framework-extra")
    os.makedirs(os.path.join(d, "res", "values"), exist_ok=True)
    open(os.path.join(d, "res", "values", "attrs.xml"), "w").write(
        '<resources>\n<attr name="lStar" format="float" />\n'
        '<public type="attr" name="lStar" id="0x01010647" />\n</resources>\n')
    open(os.path.join(d, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android" />\n')
    apk = os.path.join(d, "extra.apk")
    run(["aapt", "package", "-f", "-x", "-M", os.path.join(d, "AndroidManifest.xml"),
         "-S", os.path.join(d, "res"), "-F", apk])
    return apk


# ---- manifest merging ---------------------------------------------------------------------

def key(el):
    return (el.tag, el.get(A + "name"))


def merge_into(dst, src):
    existing = {key(c): c for c in dst}
    for c in src:
        k = key(c)
        if k[1] is not None and k in existing:
            merge_into(existing[k], c)
        elif k[1] is not None or c.tag not in [x.tag for x in dst]:
            dst.append(c)
            existing[k] = c


def merge_manifests(app_manifest, libs, out):
    ET.register_namespace("android", ANDROID_NS)
    ET.register_namespace("tools", "http://schemas.android.com/tools")
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    app = root.find("application")
    for lib in libs:
        m = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(m):
            continue
        text = open(m, encoding="utf-8").read().replace("${applicationId}", APP_ID)
        lroot = ET.fromstring(text)
        for c in lroot:
            if c.tag == "application":
                merge_into(app, list(c))
            elif c.tag in ("uses-permission", "permission", "queries"):
                if c.tag != "queries" and key(c) in [key(x) for x in root]:
                    continue
                root.insert(0, c)
    for parent in list(root.iter()):  # tools:node="remove" drops what the libraries declare
        for el in [c for c in parent if c.get("{http://schemas.android.com/tools}node") == "remove"]:
            parent.remove(el)
    for el in root.iter():
        for k in list(el.attrib):
            if k.startswith("{http://schemas.android.com/tools}"):
                del el.attrib[k]
    tree.write(out, encoding="utf-8", xml_declaration=True)


# ---- R classes -------------------------------------------------------------------------------

JAR_STYLEABLES = {"com.facebook.shimmer": "ShimmerFrameLayout"}


def read_symbols(path):
    syms = {}
    for line in open(path):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return syms


def write_r(package, symbols, final_values, out_root, final=True):
    by_type = {}
    for (typ, name), _ in symbols.items():
        if (typ, name) in final_values:
            by_type.setdefault(typ, []).append((name,) + final_values[(typ, name)])
    mod = "public static final" if final else "public static"
    lines = [f"package {package};", "", "public final class R {", "  private R() {}"]
    for typ in sorted(by_type):
        lines.append(f"  public static final class {typ} {{")
        lines.append(f"    private {typ}() {{}}")
        for name, jtype, value in sorted(by_type[typ]):
            lines.append(f"    {mod} {jtype} {name} = {value};")
        lines.append("  }")
    lines.append("}")
    d = os.path.join(out_root, *package.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w").write("\n".join(lines) + "\n")


def given_classes():
    found = set()
    for sd in SOURCE_DIRS:
        base = os.path.join(ROOT, sd)
        for root, _, files in os.walk(base):
            for f in files:
                if f in ("R.java", "BuildConfig.java"):
                    found.add(os.path.relpath(os.path.join(root, f), base)[:-5].replace("/", "."))
    return found


# ---- sources in the build -------------------------------------------------------------------

def not_built():
    p = os.environ.get("NOT_BUILT") or os.path.join(ROOT, "build", "not-built.txt")
    if not os.path.exists(p):
        return set()
    return {l.strip() for l in open(p) if l.strip() and not l.startswith("#")}


def filter_sources(out, source_dirs=SOURCE_DIRS):
    skip = not_built()
    shutil.rmtree(out, ignore_errors=True)
    for sd in source_dirs:
        base = os.path.join(ROOT, sd)
        for root, _, files in os.walk(base):
            for f in files:
                if not f.endswith((".java", ".kt")):
                    continue
                p = os.path.join(root, f)
                rel = os.path.relpath(p, ROOT)
                if rel in skip or f.endswith("Test.java") and sd != "src/test/java":
                    continue
                dest = os.path.join(out, os.path.relpath(p, base))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copy2(p, dest)


def prepare():
    libs = []
    for aar in aars(False):
        name = os.path.basename(aar)[:-4]
        libs.append(unpack(aar, os.path.join(TARGET, "aar", name)))
    # the AARs' classes, unpacked once; target/classes starts from them on every build, so that
    # no class of an earlier compile is left behind
    aar_classes = os.path.join(TARGET, "aar-classes")
    stamp = os.path.join(TARGET, "aar-classes.stamp")
    names = "\n".join(sorted(libs))
    if not os.path.exists(stamp) or open(stamp).read() != names:
        shutil.rmtree(aar_classes, ignore_errors=True)
        merge_jars(libs, aar_classes)
        open(stamp, "w").write(names)
    classes = os.path.join(TARGET, "classes")
    shutil.rmtree(classes, ignore_errors=True)
    shutil.rmtree(os.path.join(TARGET, "test-classes"), ignore_errors=True)
    run(["cp", "-al", aar_classes, classes])
    # a stand-in in stubs/java that shadows a library class is compiled over its linked file: give each such
    # file its own copy first, so that aar-classes keeps the library's class
    stubs = os.path.join(ROOT, "stubs", "java")
    for root, _, files in os.walk(stubs):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), stubs)[:-len(".java")]
            folder = os.path.join(classes, os.path.dirname(rel))
            if f.endswith(".java") and os.path.isdir(folder):
                for c in os.listdir(folder):
                    if c == os.path.basename(rel) + ".class" or c.startswith(os.path.basename(rel) + "$"):
                        path = os.path.join(folder, c)
                        data = open(path, "rb").read()
                        os.unlink(path)
                        open(path, "wb").write(data)
    # resources
    lib_res_root = os.path.join(TARGET, "lib-res")
    macros = {}
    for lib in libs:
        for root, _, files in os.walk(os.path.join(lib, "res")):
            for f in files:
                if f.endswith(".xml") and "values" in root:
                    macros.update(dict(MACRO.findall(open(os.path.join(root, f), encoding="utf-8").read())))
    res_dirs = []
    for lib in libs:
        src = os.path.join(lib, "res")
        if not os.path.isdir(src):
            continue
        dest = os.path.join(lib_res_root, os.path.basename(lib))
        if not os.path.exists(dest + ".v2"):
            shutil.rmtree(dest, ignore_errors=True)
            fix_res(src, dest, macros)
            os.makedirs(dest, exist_ok=True)
            open(dest + ".v2", "w").write("")
        if os.listdir(dest):
            res_dirs.append(dest)
    manifest = os.path.join(TARGET, "AndroidManifest.xml")
    merge_manifests(os.path.join(ROOT, "src/main/AndroidManifest.xml"), libs, manifest)
    gen = os.path.join(TARGET, "generated-sources", "android")
    shutil.rmtree(gen, ignore_errors=True)
    rgen = os.path.join(TARGET, "r-gen")
    shutil.rmtree(rgen, ignore_errors=True)
    os.makedirs(rgen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-I", framework_extra(), "-J", rgen, "--custom-package", R_PACKAGE,
           "--output-text-symbols", rgen, "-F", os.path.join(TARGET, "app.ap_")]
    app_res = os.path.join(ROOT, "src/main/res")
    if os.path.isdir(app_res):
        cmd += ["-S", app_res]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    run(cmd)
    final = read_symbols(os.path.join(rgen, "R.txt"))
    given = given_classes()
    for pkg in [R_PACKAGE] + APP_R_PACKAGES:
        if pkg + ".R" not in given:
            write_r(pkg, final, final, gen)
    for lib in libs:
        rtxt = os.path.join(lib, "R.txt")
        m = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(rtxt) or not os.path.exists(m):
            continue
        pkg = ET.parse(m).getroot().get("package")
        if pkg and pkg + ".R" not in given and pkg not in APP_R_PACKAGES + [R_PACKAGE]:
            write_r(pkg, read_symbols(rtxt), final, gen, final=False)
    # A library served as a plain jar carries an R with the ids of its own build: its styleable is
    # declared in src/main/res and its R is written again from this app's table (as Android links an aar).
    for pkg, styleable in JAR_STYLEABLES.items():
        syms = {k: v for k, v in final.items() if k[0] == "styleable" and (k[1] == styleable or k[1].startswith(styleable + "_"))}
        syms.update({("attr", k[1][len(styleable) + 1:]): None for k in syms if k[1] != styleable})
        write_r(pkg, syms, final, gen, final=False)
    filter_sources(os.path.join(TARGET, "filtered-src"))
    filter_sources(os.path.join(TARGET, "filtered-test"), ["src/test/java"])


def test_prepare():
    out = os.path.join(TARGET, "test-classes")
    for aar in aars(True):
        name = os.path.basename(aar)[:-4]
        merge_jars([unpack(aar, os.path.join(TARGET, "aar-test", name))], out)
    cfg = os.path.join(out, "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={os.path.join(TARGET, 'app.ap_')}\n")
        f.write(f"android_merged_manifest={os.path.join(TARGET, 'AndroidManifest.xml')}\n")
        f.write(f"android_custom_package={R_PACKAGE}\n")
    # the host's stand-in for comScore's native library (stubs/native), which the tests' JVM loads
    jdk = os.path.dirname(os.path.dirname(os.path.realpath(shutil.which("javac"))))
    native = os.path.join(TARGET, "native")
    os.makedirs(native, exist_ok=True)
    subprocess.run(["gcc", "-shared", "-fPIC", f"-I{jdk}/include", f"-I{jdk}/include/linux",
                    os.path.join(ROOT, "stubs", "native", "comscore_host.c"),
                    "-o", os.path.join(native, "libcomScore.so")], check=True)


if __name__ == "__main__":
    TARGET = sys.argv[2]
    {"prepare": prepare, "test-prepare": test_prepare}[sys.argv[1]]()
