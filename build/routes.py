#!/usr/bin/env python3
"""Build step run by Maven (process-classes): routes.py OUT CLASSPATH

Runs ARouter's annotation processor (arouter-compiler) over the compiled classes that carry @Route,
@Autowired or @Interceptor, Java and Kotlin alike, and compiles the route tables it writes
(com.alibaba.android.arouter.routes.ARouter$$Root$$app ...) into OUT/classes.

arouter-compiler names the support library's Fragment; this app's fragments are AndroidX ones. As Jetifier
does for an Android build, the compiler's class files get the AndroidX name (OUT/arouter-compiler).
"""
import os, shutil, struct, subprocess, sys, zipfile

MODULE = 'app'
MARKS = [b'Lcom/alibaba/android/arouter/facade/annotation/' + n + b';'
         for n in (b'Route', b'Autowired', b'Interceptor')]


def jetify(jar, dst):
    old, new = b'android.support.v4.app.Fragment', b'androidx.fragment.app.Fragment'
    shutil.rmtree(dst, ignore_errors=True)
    with zipfile.ZipFile(jar) as z:
        for entry in z.namelist():
            if entry.endswith('/'):
                continue
            data = z.read(entry)
            if entry.endswith('.class'):
                data = data.replace(struct.pack('>H', len(old)) + old, struct.pack('>H', len(new)) + new)
            target = os.path.join(dst, entry)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, 'wb') as f:
                f.write(data)


def annotated(classes):
    names = []
    for d, _, files in os.walk(classes):
        for name in files:
            if not name.endswith('.class') or '$' in name:
                continue
            path = os.path.join(d, name)
            with open(path, 'rb') as f:
                data = f.read()
            if any(m in data for m in MARKS):
                names.append(os.path.relpath(path, classes)[:-6].replace(os.sep, '.'))
    return sorted(names)


def main():
    out, classpath = sys.argv[1], sys.argv[2]
    classes = os.path.join(out, 'classes')
    jar = next(p for p in classpath.split(os.pathsep) if 'arouter-compiler' in os.path.basename(p))
    processor = os.path.join(out, 'arouter-compiler')
    jetify(jar, processor)
    names = [n for n in annotated(classes) if not n.startswith('com.alibaba.android.arouter.')]
    if not names:
        return
    gen = os.path.join(out, 'generated-sources', 'arouter')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cp = classes + os.pathsep + classpath
    subprocess.run(['javac', '-proc:only', '-nowarn', '-cp', cp, '-processorpath', processor + os.pathsep + cp,
                    '-AAROUTER_MODULE_NAME=' + MODULE, '-s', gen, '-d', classes] + names, check=True)
    sources = [os.path.join(d, f) for d, _, fs in os.walk(gen) for f in fs if f.endswith('.java')]
    subprocess.run(['javac', '-nowarn', '-proc:none', '-cp', cp, '-d', classes] + sources, check=True)


if __name__ == '__main__':
    main()
