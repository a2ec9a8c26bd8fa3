#!/usr/bin/env python3
"""Writes the aapt2 --stable-ids file from the resource numbers the code holds.

The code's constant classes (app/common/Id, DrawableRes, StringResIds, AnimResIds, app/res/*,
app/res2/*, update/sau/*, ...) hold the numbers the original resource table gave each name.
Every `name = 0x7f...;` or `name = 2131...;` in src/main/java is one such number; its type
comes from the type byte. aapt2 keeps these numbers for the names the resources define.
Usage: stable_ids.py <package> <src-dir> <out-file>
"""
import os, re, sys

TYPES = {0x01: 'anim', 0x06: 'color', 0x07: 'dimen', 0x08: 'drawable', 0x09: 'id',
         0x0c: 'layout', 0x11: 'string'}
PATTERN = re.compile(r'\b([A-Za-z_]\w*)\s*=\s*(0x7[fF][0-9a-fA-F]{6}|21\d{8})\s*;')

package, src, out = sys.argv[1:4]
ids = {}
for root, _, files in os.walk(src):
    for f in sorted(files):
        if not f.endswith(('.java', '.kt')):
            continue
        text = open(os.path.join(root, f), encoding='utf-8').read()
        for name, value in PATTERN.findall(text):
            number = int(value, 0) if value.lower().startswith('0x') else int(value)
            key = '%s/%s' % (TYPES[(number >> 16) & 0xff], name)
            if ids.setdefault(key, number) != number:
                sys.exit('stable_ids: %s is both 0x%08x and 0x%08x' % (key, ids[key], number))
with open(out, 'w') as o:
    for key, number in sorted(ids.items()):
        o.write('%s:%s = 0x%08x\n' % (package, key, number))
