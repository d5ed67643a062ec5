#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): prepare.py ROOT OUT LEFT_OUT_LIST

1. Copies src/main/java (and stubs/java) to OUT/src, less the files named in the left-out list;
   builds each stubs/native/NAME.c into OUT/native/libNAME.so.
2. Puts the classes.jar (and libs/*.jar) of every AAR that Maven copied to OUT/aar-files on the
   class path, by unpacking them into OUT/classes.
3. Makes R with Debian's aapt from src/main/res and the AARs' resources: R.java for the app's
   package, every AAR's package and every package whose R the code names, into OUT/src; the
   resource APK that Robolectric reads, OUT/app.apk; and com/android/tools/test_config.properties.
"""
import os, re, shutil, struct, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.lc.pad'


def left_out(path):
    names = set()
    with open(path) as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                names.add(line)
    return names


def copy_sources(root, out, skip):
    """src/main/java and the stand-ins' stubs/java, less the left-out files, into OUT/src."""
    dst = os.path.join(out, 'src')
    shutil.rmtree(dst, ignore_errors=True)
    for src in (os.path.join(root, 'src/main/java'), os.path.join(root, 'stubs/java')):
        for d, _, files in os.walk(src):
            for name in files:
                full = os.path.join(d, name)
                rel = os.path.relpath(full, root)
                if rel in skip or not name.endswith(('.java', '.kt')):
                    continue
                target = os.path.join(dst, os.path.relpath(full, src))
                os.makedirs(os.path.dirname(target), exist_ok=True)
                shutil.copyfile(full, target)
    return dst


LOAD_LIBRARY = re.compile(r'System\.loadLibrary\(\s*"([^"]+)"\s*\)')


def build_native(root, out):
    """Each stubs/native/NAME.c becomes OUT/native/libNAME.so, on java.library.path for tests and the start.
    Every other library that the code loads (System.loadLibrary) gets the plain stand-in, stubs/native/plain.c."""
    src = os.path.join(root, 'stubs/native')
    dst = os.path.join(out, 'native')
    os.makedirs(dst, exist_ok=True)
    if not os.path.isdir(src):
        return
    sources = {name[:-2]: os.path.join(src, name) for name in os.listdir(src) if name.endswith('.c')}
    plain = sources.pop('plain', None)
    if plain:
        for d, _, files in os.walk(os.path.join(out, 'src')):
            for name in files:
                with open(os.path.join(d, name), encoding='utf-8', errors='replace') as f:
                    for lib in LOAD_LIBRARY.findall(f.read()):
                        sources.setdefault(lib, plain)
    java_home = os.environ.get('JAVA_HOME') or os.path.dirname(os.path.dirname(
        os.path.realpath(shutil.which('javac'))))
    inc = os.path.join(java_home, 'include')
    for lib, c in sorted(sources.items()):
        subprocess.run(['gcc', '-shared', '-fPIC', '-O2', '-I', inc, '-I', os.path.join(inc, 'linux'),
                        '-o', os.path.join(dst, 'lib%s.so' % lib), c], check=True)


def aar_dirs(out):
    """Unzips each AAR that Maven copied to OUT/aar-files into OUT/aars/NAME."""
    files = os.path.join(out, 'aar-files')
    base = os.path.join(out, 'aars')
    dirs = []
    for name in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        if not name.endswith('.aar'):
            continue
        d = os.path.join(base, name[:-4])
        if not os.path.isfile(os.path.join(d, 'AndroidManifest.xml')):
            with zipfile.ZipFile(os.path.join(files, name)) as z:
                z.extractall(d, [e for e in z.namelist() if not e.startswith('jni/')])
        dirs.append(d)
    return dirs


# The support-library classes that the non-AndroidX AARs here name, and their AndroidX names (as Jetifier maps them)
SUPPORT_TO_ANDROIDX = [
    (b'android/support/annotation/', b'androidx/annotation/'),
    (b'android/support/design/widget/AppBarLayout', b'com/google/android/material/appbar/AppBarLayout'),
    (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    (b'android/support/v4/app/ActivityCompat', b'androidx/core/app/ActivityCompat'),
    (b'android/support/v4/app/ActivityOptionsCompat', b'androidx/core/app/ActivityOptionsCompat'),
    (b'android/support/v4/app/Fragment', b'androidx/fragment/app/Fragment'),
    (b'android/support/v4/content/ContextCompat', b'androidx/core/content/ContextCompat'),
    (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
    (b'android/support/v4/view/', b'androidx/core/view/'),
    (b'android/support/v4/widget/NestedScrollView', b'androidx/core/widget/NestedScrollView'),
    (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView'),
]


def jetify(data):
    """Rewrites the support-library names in a class file's constant pool to their AndroidX names."""
    if b'android/support/' not in data:
        return data
    count = struct.unpack('>H', data[8:10])[0]
    out, i, k = [data[:10]], 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while k < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack('>H', data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + n]
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old, new)
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            i += 3 + n
        else:
            out.append(data[i:i + 1 + sizes[tag]])
            i += 1 + sizes[tag]
        k += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b''.join(out)


def unpack_classes(aars, out):
    classes = os.path.join(out, 'classes')
    shutil.rmtree(classes, ignore_errors=True)  # no class of an earlier build may stand in for a left-out file
    os.makedirs(classes)
    for aar in aars:
        jars = [os.path.join(aar, 'classes.jar')]
        libs = os.path.join(aar, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    names = z.namelist()
                    # An AAR built against the support library is jetified, as an Android build does.
                    androidx = any(e.startswith('androidx/') for e in names)
                    for entry in names:
                        if entry.endswith('/') or entry.upper().startswith('META-INF/MANIFEST'):
                            continue
                        if entry.endswith('module-info.class'):
                            continue
                        if androidx or not entry.endswith('.class'):
                            z.extract(entry, classes)
                            continue
                        target = os.path.join(classes, entry)
                        os.makedirs(os.path.dirname(target), exist_ok=True)
                        with open(target, 'wb') as f:
                            f.write(jetify(z.read(entry)))


ID_FORM = re.compile(r'<id\s+name="([^"]+)"\s*/>')
ATTR_FORMAT = re.compile(r'(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")')


def rewrite_res(aar):
    """aapt 1 reads neither aapt2's <id name="x"/> nor a format on an android: attr reference."""
    res = os.path.join(aar, 'res')
    if not os.path.isdir(res):
        return None
    for d in os.listdir(res):
        if not d.startswith('values'):
            continue
        for name in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, name)
            if not name.endswith('.xml'):
                continue
            with open(p, encoding='utf-8') as f:
                text = f.read()
            new = ID_FORM.sub(r'<item type="id" name="\1"/>', text)
            new = ATTR_FORMAT.sub(r'\1\2', new)
            if new != text:
                with open(p, 'w', encoding='utf-8') as f:
                    f.write(new)
    return res


def manifest_package(path):
    with open(path, encoding='utf-8') as f:
        m = re.search(r'package="([^"]+)"', f.read())
    return m.group(1) if m else None


R_IMPORT = re.compile(r'^import\s+([\w.]+)\.R\s*;?\s*$', re.M)
R_QUALIFIED = re.compile(r'\b((?:[a-z]\w*\.)+)R[.$][a-z]+\.')
R_PLAIN = re.compile(r'(?<![\w.$])R[.$](?:anim|animator|array|attr|bool|color|dimen|drawable|font|id|integer|interpolator|layout|menu|mipmap|plurals|raw|string|style|styleable|xml)\b')
PACKAGE = re.compile(r'^package\s+([\w.]+)', re.M)


def code_r_packages(src):
    """Every package whose R the code names: imported, written out in full, or its own package's."""
    found = set()
    for d, _, files in os.walk(src):
        for name in files:
            with open(os.path.join(d, name), encoding='utf-8', errors='replace') as f:
                text = f.read()
            imports = R_IMPORT.findall(text)
            found.update(imports)
            found.update(q.rstrip('.') for q in R_QUALIFIED.findall(text))
            if not imports and R_PLAIN.search(text):
                m = PACKAGE.search(text)
                if m:
                    found.add(m.group(1))
    found.discard('android')
    return found


def make_r(root, out, src, aars):
    manifest = os.path.join(root, 'src/main/AndroidManifest.xml')
    res_dirs = [os.path.join(root, 'src/main/res')]
    packages = set()
    for aar in aars:
        r = rewrite_res(aar)
        if r:
            res_dirs.append(r)
        p = manifest_package(os.path.join(aar, 'AndroidManifest.xml'))
        if p:
            packages.add(p)
    packages |= code_r_packages(src)
    packages.discard(APP_PACKAGE)
    apk = os.path.join(out, 'app.apk')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', src, '-F', apk,
           '--extra-packages', ':'.join(sorted(packages))]
    for r in res_dirs:
        if os.path.isdir(r):
            cmd += ['-S', r]
    assets = os.path.join(root, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    tools = os.path.join(out, 'classes', 'com', 'android', 'tools')
    os.makedirs(tools, exist_ok=True)
    with open(os.path.join(tools, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, apk, APP_PACKAGE))


def main():
    root, out, listfile = sys.argv[1:4]
    src = copy_sources(root, out, left_out(listfile))
    aars = aar_dirs(out)
    unpack_classes(aars, out)
    make_r(root, out, src, aars)
    build_native(root, out)


if __name__ == '__main__':
    main()
