#!/usr/bin/env python3
"""Links the app's resources with every AAR's under Debian's aapt 1 and lays the AAR classes out.

Run by Maven (generate-sources) with the build directory (target) after the AARs are copied into
target/aars. It writes R.java for the app and each AAR package into target/generated-sources/r, the
resource apk target/res.ap_ and
Robolectric's com/android/tools/test_config.properties, and unzips each AAR's classes into
target/classes (main AARs) or target/test-classes (test-only ones).
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(os.path.dirname(os.path.dirname(__file__)))
target = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(base, "target")
TEST_ONLY = ("monitor-",)


def patch(path, text):
    """Rewrites newer resource syntax that aapt 1 rejects."""
    if "/values" in path:
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'(<attr)\s+format="[^"]*"(\s+name="android:[^"]+")', r'\1\2', text)
        text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)

        def dedupe(m):
            seen, out = set(), []
            for line in m.group(0).split("\n"):
                n = re.search(r'<attr name="([^"]+)"', line)
                if n and n.group(1) in seen and line.strip().endswith("/>"):
                    continue
                if n:
                    seen.add(n.group(1))
                out.append(line)
            return "\n".join(out)
        text = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", dedupe, text, flags=re.S)
    else:
        text = re.sub(r'"@id/', '"@+id/', text)
    return text


def main():
    res_dirs, packages = [], []
    for file in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
        name = os.path.basename(file)[:-4]
        aar = os.path.join(target, "aars", name)
        with zipfile.ZipFile(file) as z:
            z.extractall(aar)
        classes = os.path.join(aar, "classes.jar")
        jars = ([classes] if os.path.exists(classes) else []) + glob.glob(os.path.join(aar, "libs", "*.jar"))
        out = os.path.join(target, "test-classes" if name.startswith(TEST_ONLY) else "classes")
        for jar in jars:
            with zipfile.ZipFile(jar) as z:
                z.extractall(out, [n for n in z.namelist() if not n.startswith("META-INF/")])
        res = os.path.join(aar, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        patched = os.path.join(target, "res-patched", name)
        shutil.rmtree(patched, ignore_errors=True)
        shutil.copytree(res, patched)
        for f in glob.glob(os.path.join(patched, "*", "*.xml")):
            with open(f, encoding="utf-8") as fh:
                text = fh.read()
            new = patch(f.replace(os.sep, "/"), text)
            if new != text:
                with open(f, "w", encoding="utf-8") as fh:
                    fh.write(new)
        with open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8") as fh:
            packages.append(re.search(r'package="([^"]+)"', fh.read()).group(1))
        res_dirs.append(patched)

    gen = os.path.join(target, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(target, "res.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-S", os.path.join(base, "src", "main", "res")]
    for r in res_dirs:
        cmd += ["-S", r]
    cmd += ["-I", "/usr/share/android-framework-res/framework-res.apk", "-J", gen, "-F", apk,
            "--extra-packages", ":".join(sorted(set(packages)))]
    subprocess.run(cmd, check=True)

    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as fh:
        fh.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.quarilix\n"
                 % (apk, manifest))


if __name__ == "__main__":
    sys.exit(main())
