#!/usr/bin/env python3
"""Write R.java for library packages with the final ids (like AGP: symbols from each AAR's R.txt,
values from the app's final R.txt written by aapt --output-text-symbols).

usage: genr.py FINAL_R_TXT OUT_SRC_DIR PREFIX SUPPORT_RENAMES  lib_r_txt:pkg ...
For packages of the old support library, a symbol `type name` that was renamed to PREFIX+name by
resmerge.py takes the id of PREFIX+name.
"""
import os, sys

final_txt, out, prefix, renames_file = sys.argv[1:5]
libs = [a.rsplit(':', 1) for a in sys.argv[5:]]

final = {}  # (type, name) -> (javatype, value)
for line in open(final_txt):
    parts = line.rstrip('\n').split(' ', 3)
    if len(parts) == 4:
        final[(parts[1], parts[2])] = (parts[0], parts[3])
renamed = set(tuple(l.split()) for l in open(renames_file) if l.strip())


def is_support(pkg):
    return pkg.startswith('android.support.') or pkg.startswith('android.arch.')


by_pkg = {}
for rtxt, pkg in libs:
    syms = by_pkg.setdefault(pkg, {})
    if os.path.exists(rtxt):
        for line in open(rtxt):
            parts = line.split(' ', 3)
            if len(parts) >= 3:
                syms.setdefault(parts[1], set()).add(parts[2])

missing = 0
for pkg, syms in sorted(by_pkg.items()):
    if not syms:
        continue
    sup = is_support(pkg)
    lines = ['package %s;' % pkg, '', '@SuppressWarnings("all")', 'public final class R {']
    for typ in sorted(syms):
        lines.append('  public static final class %s {' % typ)
        for name in sorted(syms[typ]):
            key = (typ, prefix + name) if sup and (typ, name) in renamed else (typ, name)
            v = final.get(key)
            if v is None:
                missing += 1
                continue
            jt, val = v
            lines.append('    public static %s %s = %s;' % ('final int' if jt == 'int' else 'final int[]', name.replace('.', '_'), val))
        lines.append('  }')
    lines.append('}')
    d = os.path.join(out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as fh:
        fh.write('\n'.join(lines) + '\n')
print('genr: %d packages, %d symbols missing from the final table' % (len([s for s in by_pkg.values() if s]), missing))
