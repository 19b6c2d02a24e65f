#!/usr/bin/env python3
"""Android part of the Maven build, run by antrun in generate-sources.

1. Unpacks each AAR that maven copied to target/aar-files: its classes.jar and libs/*.jar go
   into target/classes (test-only AARs into target/test-aar-classes), its res/ into target/aar/.
2. Rewrites a copy of each AAR's res/ so that Debian's aapt (v1, framework API 29) accepts it.
3. Builds a one-attribute `android` package holding android:lStar (API 31), needed by core.
4. Runs aapt once: R for the app and every AAR package, and the resource apk for Robolectric.
5. Writes com/android/tools/test_config.properties for Robolectric.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
AAR_FILES = os.path.join(TARGET, "aar-files")
AAR_DIR = os.path.join(TARGET, "aar")
CLASSES = os.path.join(TARGET, "classes")
TEST_CLASSES = os.path.join(TARGET, "test-aar-classes")
GEN = os.path.join(TARGET, "generated-sources", "aapt")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(BASE, "src", "main", "res")
APP_ASSETS = os.path.join(BASE, "src", "main", "assets")
PACKAGE = "com.pelbenix.messenger"
TEST_ONLY = {"monitor", "espresso-idling-resource"}
MAX_API = 29


def run(cmd):
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        raise SystemExit("failed: " + " ".join(cmd[:3]))
    return p.stdout


def extract_jar(jar_bytes_path, dest):
    with zipfile.ZipFile(jar_bytes_path) as z:
        for info in z.infolist():
            name = info.filename
            if info.is_dir() or name.endswith("module-info.class"):
                continue
            if name.startswith("META-INF/") and not name.endswith(".kotlin_module") \
                    and not name.startswith("META-INF/services/"):
                continue
            out = os.path.join(dest, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with z.open(info) as src, open(out, "wb") as dst:
                shutil.copyfileobj(src, dst)


def unpack_aars():
    """Returns {aar name: unpacked folder}."""
    result = {}
    for aar in sorted(glob.glob(os.path.join(AAR_FILES, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        folder = os.path.join(AAR_DIR, name)
        dest = TEST_CLASSES if name in TEST_ONLY else CLASSES
        stamp = os.path.join(folder, ".unpacked")
        marker = os.path.join(dest, ".aar-" + name)
        if not (os.path.exists(stamp) and os.path.exists(marker)
                and os.path.getmtime(stamp) >= os.path.getmtime(aar)):
            shutil.rmtree(folder, ignore_errors=True)
            os.makedirs(folder)
            with zipfile.ZipFile(aar) as z:
                z.extractall(folder)
            jars = [os.path.join(folder, "classes.jar")] + glob.glob(os.path.join(folder, "libs", "*.jar"))
            for jar in jars:
                if os.path.exists(jar):
                    extract_jar(jar, dest)
            os.makedirs(dest, exist_ok=True)
            open(marker, "w").close()
            open(stamp, "w").close()
        result[name] = folder
    return result


def manifest_package(folder):
    path = os.path.join(folder, "AndroidManifest.xml")
    if not os.path.exists(path):
        return None
    m = re.search(r'package="([^"]+)"', open(path, encoding="utf-8").read())
    return m.group(1) if m else None


def framework_attrs():
    out = run(["aapt", "dump", "resources", FRAMEWORK])
    names = set(re.findall(r"spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)", out))
    names.add("lStar")
    return names


def api_of(dirname):
    m = re.search(r"-v(\d+)$", dirname)
    return int(m.group(1)) if m else 0


def fix_values(text, known):
    text = re.sub(r"<!--.*?-->", "", text, flags=re.S)
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable(m):
        body, seen, kept = m.group(2), set(), []
        for attr in re.findall(r"<attr\b[^>]*/>|<attr\b[^>]*>.*?</attr>", body, flags=re.S):
            name = re.search(r'name="([^"]+)"', attr).group(1)
            if name in seen:
                continue
            if name.startswith("android:"):
                if name[8:] not in known:
                    continue
                attr = re.sub(r'\s+format="[^"]*"', "", attr)
            seen.add(name)
            kept.append(attr)
        return m.group(1) + "\n".join(kept) + m.group(3)

    text = re.sub(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)", styleable, text, flags=re.S)

    def item(m):
        return "" if m.group(1) not in known else m.group(0)

    text = re.sub(r'<item name="android:(\w+)"[^>]*?(?:/>|>.*?</item>)', item, text, flags=re.S)
    return text


def fix_xml(text, known, lifted, base_name, res_type):
    """Lifts inline <aapt:attr name="x"><tag/></aapt:attr> into files of their own
    (appended to lifted as (name, xml)); makes forward @id/ references @+id/; drops
    android: attributes the framework lacks."""
    while True:
        m = re.search(r'<aapt:attr name="([\w:]+)">(.*?)</aapt:attr>', text, flags=re.S)
        if not m:
            break
        inner = m.group(2).strip()
        if "xmlns:android" not in inner:
            inner = re.sub(r"^<([\w.:-]+)", r'<\1 xmlns:android="http://schemas.android.com/apk/res/android"'
                           r' xmlns:app="http://schemas.android.com/apk/res-auto"', inner, count=1)
        name = "%s__aapt_%d" % (base_name, len(lifted))
        lifted.append((name, inner))
        parent_end = text.rfind(">", 0, m.start())
        text = (text[:parent_end] + ' %s="@%s/%s"' % (m.group(1), res_type, name)
                + text[parent_end:m.start()] + text[m.end():])
    text = re.sub(r'\s+xmlns:aapt="[^"]*"', "", text)
    text = text.replace('"@id/', '"@+id/')

    def attr(m):
        return m.group(0) if m.group(1) in known else ""

    return re.sub(r'\s+android:(\w+)="[^"]*"', attr, text)


def fix_res(name, folder, known):
    src = os.path.join(folder, "res")
    if not os.path.isdir(src):
        return None
    dest = os.path.join(TARGET, "aar-res", name)
    stamp = dest + ".fixed"
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(os.path.join(folder, ".unpacked")):
        return dest
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    macros = {}
    for path in glob.glob(os.path.join(src, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(path, encoding="utf-8").read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
    for key in macros:
        while macros[key].startswith("@macro/"):
            macros[key] = macros.get(macros[key][7:], "@null")
    for d in sorted(os.listdir(src)):
        if api_of(d) > MAX_API:
            continue
        os.makedirs(os.path.join(dest, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            path = os.path.join(src, d, f)
            out = os.path.join(dest, d, f)
            if not f.endswith(".xml"):
                shutil.copy(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), "@null"), text)
            if d.startswith("values"):
                text = fix_values(text, known)
            else:
                lifted = []
                text = fix_xml(text, known, lifted, f[:-4], d.split("-")[0])
                for lname, inner in lifted:
                    with open(os.path.join(dest, d, lname + ".xml"), "w", encoding="utf-8") as o:
                        o.write('<?xml version="1.0" encoding="utf-8"?>\n' + inner)
            with open(out, "w", encoding="utf-8") as o:
                o.write(text)
    with open(stamp, "w"):
        pass
    return dest


def lstar_apk():
    folder = os.path.join(TARGET, "lstar")
    apk = os.path.join(folder, "lstar.apk")
    if os.path.exists(apk):
        return apk
    os.makedirs(os.path.join(folder, "res", "values"), exist_ok=True)
    with open(os.path.join(folder, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(os.path.join(folder, "res", "values", "attrs.xml"), "w") as f:
        f.write('<resources>\n  <attr name="lStar" format="float"/>\n'
                '  <public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n')
    run(["aapt", "package", "-f", "-x", "-M", os.path.join(folder, "AndroidManifest.xml"),
         "-S", os.path.join(folder, "res"), "-F", apk])
    return apk


def main():
    aars = unpack_aars()
    known = framework_attrs()
    res_dirs, packages = [], []
    for name, folder in aars.items():
        if name in TEST_ONLY:
            continue
        pkg = manifest_package(folder)
        if pkg and pkg != PACKAGE:
            packages.append(pkg)
        fixed = fix_res(name, folder, known)
        if fixed:
            res_dirs.append(fixed)
    # dependents first: the first -S wins a conflict
    order = ["material", "appcompat", "appcompat-resources"]
    res_dirs.sort(key=lambda p: (order.index(os.path.basename(p)) if os.path.basename(p) in order else len(order)))
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    os.makedirs(APP_ASSETS, exist_ok=True)
    apk = os.path.join(TARGET, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-S", APP_RES]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-A", APP_ASSETS, "-I", FRAMEWORK, "-I", lstar_apk(), "--min-sdk-version", "21",
            "--target-sdk-version", "34", "--custom-package", PACKAGE,
            "--extra-packages", ":".join(sorted(set(packages))), "-J", GEN, "-F", apk]
    run(cmd)
    config = os.path.join(TEST_CLASSES, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_merged_assets=%s\n" % APP_ASSETS)
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_custom_package=%s\n" % PACKAGE)


if __name__ == "__main__":
    main()
