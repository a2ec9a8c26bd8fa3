#!/usr/bin/env python3
"""Fits AAR resources made for a recent compileSdk to Debian's API-29 framework-res.apk.

fix <framework-attrs.txt> <framework-api> <aar-dir>...
    Drops the AAR's res folders for an API level above the framework's (their values name
    framework resources it lacks). Drops each `android:` attribute the framework does not know
    from the AAR's res: from declare-styleables, style items and XML attributes. The styleable
    ones are listed in <aar-dir>/.aapt2-dropped as `Styleable attr`, for `patch`. Also puts each
    `<macro>` (a resource type this aapt2 does not know) in place of its `@macro/` references,
    and drops it.
patch <dropped.txt> <android-all.jar> <r-dir>
    Strips the javadoc from every generated R.java, and puts those attributes back into it
    (the id read from android-all's android.R$attr, inserted in sorted order, later indices
    shifted), so library code that reads R.styleable.X_android_attr finds it.
"""
import os, re, shutil, subprocess, sys


def fix(attrs_file, api, dirs):
    known = set(open(attrs_file).read().split())
    for d in dirs:
        dropped = []
        res = os.path.join(d, 'res')
        for q in os.listdir(res) if os.path.isdir(res) else []:
            level = re.search(r'-v(\d+)(?:-|$)', q)
            if level and int(level.group(1)) > int(api):
                shutil.rmtree(os.path.join(res, q))
        paths = [os.path.join(root, f) for root, _, files in os.walk(res) for f in files if f.endswith('.xml')]
        macro_re = r'\s*<macro\s+name="(\w+)"\s*>(.*?)</macro>'
        macros = dict(m for p in paths for m in re.findall(macro_re, open(p, encoding='utf-8').read(), re.S))

        def expand(text):
            while '@macro/' in text:
                text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)].strip(), text)
            return text
        for path in paths:
            text = open(path, encoding='utf-8').read()
            new = expand(re.sub(macro_re, '', text, flags=re.S))

            def styleable(m):
                body = m.group(2)

                def attr(a):
                    if a.group(1) in known:
                        return a.group(0)
                    dropped.append('%s %s' % (m.group(1), a.group(1)))
                    return ''
                body = re.sub(r'<attr\s+name="android:(\w+)"[^>]*?(?:/>|>.*?</attr>)', attr, body, flags=re.S)
                return m.group(0)[:m.start(2) - m.start(0)] + body + '</declare-styleable>'
            new = re.sub(r'<declare-styleable\s+name="(\w+)"[^>]*>(.*?)</declare-styleable>', styleable, new, flags=re.S)
            new = re.sub(r'<item\s+name="android:(\w+)"[^>]*>.*?</item>',
                         lambda m: m.group(0) if m.group(1) in known else '', new, flags=re.S)
            new = re.sub(r'\s+android:(\w+)="[^"]*"',
                         lambda m: m.group(0) if m.group(1) in known else '', new)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)
        with open(os.path.join(d, '.aapt2-dropped'), 'w') as o:
            o.write(''.join(x + '\n' for x in dropped))


def framework_attr_ids(jar, names):
    out = subprocess.run(['javap', '-constants', '-cp', jar, 'android.R$attr'],
                         capture_output=True, text=True, check=True).stdout
    ids = dict(re.findall(r'int (\w+) = (-?\d+);', out))
    return {n: int(ids[n]) for n in names}


def patch(dropped_file, jar, rdir):
    pairs = sorted(set(tuple(l.split()) for l in open(dropped_file).read().splitlines() if l.strip()))
    ids = framework_attr_ids(jar, {a for _, a in pairs}) if pairs else {}
    for root, _, files in os.walk(rdir):
        if 'R.java' not in files:
            continue
        path = os.path.join(root, 'R.java')
        # the javadoc is most of R.java's size: without it javac reads a sixth as much
        text = re.sub(r'\s*/\*\*.*?\*/', '', open(path, encoding='utf-8').read(), flags=re.S)
        for styleable, attr in pairs:
            m = re.search(r'(public static final int\[\] %s\s*=\s*\{)([^}]*)(\})' % styleable, text)
            if not m or re.search(r'\b%s_android_%s\b' % (styleable, attr), text):
                continue
            values = [int(v, 0) for v in re.findall(r'0x[0-9a-fA-F]+|\d+', m.group(2))]
            new_id = ids[attr]
            pos = sum(1 for v in values if (v & 0xffffffff) < (new_id & 0xffffffff))
            values.insert(pos, new_id)
            text = text[:m.start(2)] + ', '.join('0x%08x' % (v & 0xffffffff) for v in values) + text[m.end(2):]

            def shift(f):
                index = int(f.group(2))
                return '%s%d;' % (f.group(1), index + 1 if index >= pos else index)
            text = re.sub(r'(public static final int %s_\w+\s*=\s*)(\d+);' % styleable, shift, text)
            decl = 'public static final int[] %s' % styleable
            at = text.index(decl)
            text = text[:at] + 'public static final int %s_android_%s = %d;\n    ' % (styleable, attr, pos) + text[at:]
        open(path, 'w', encoding='utf-8').write(text)


if __name__ == '__main__':
    if sys.argv[1] == 'fix':
        fix(sys.argv[2], sys.argv[3], sys.argv[4:])
    else:
        patch(sys.argv[2], sys.argv[3], sys.argv[4])
