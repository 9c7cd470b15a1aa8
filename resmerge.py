#!/usr/bin/env python3
"""Prepare AAR res/ dirs so Debian's aapt 1 (v10) can link them together.

usage: resmerge.py OUT_DIR PREFIX  dir1:pkg1 dir2:pkg2 ...   (library res dirs, in precedence order)

- aapt2-only syntax -> aapt1: <id name=x/> -> <item type="id" name="x"/>; drop <macro>, <overlayable>,
  <staging-public-group>, <public>.
- every attr definition (top-level or inside declare-styleable) is removed from the libraries and written
  once to OUT_DIR/00-merged/values/merged_attrs.xml with the union of formats and enum/flag values;
  declare-styleables of the same name are merged (union of attrs, duplicates dropped).
- resources of libraries whose package starts with android.support. or android.arch. (the old support
  library) are renamed PREFIX+name (all types except attr, styleable, id) and every reference inside those
  libraries is rewritten, so support and androidx copies of abc_* layouts/styles/strings live side by side.
  OUT_DIR/support-renames.txt lists "type name" of renamed resources.
Prints the -S dirs to pass to aapt, one per line (merged attrs first).
"""
import os, re, sys, shutil
import xml.etree.ElementTree as ET

ET.register_namespace('xliff', 'urn:oasis:names:tc:xliff:document:1.2')
ET.register_namespace('tools', 'http://schemas.android.com/tools')
ET.register_namespace('android', 'http://schemas.android.com/apk/res/android')
ET.register_namespace('app', 'http://schemas.android.com/apk/res-auto')

out, prefix = sys.argv[1], sys.argv[2]
libs = [a.rsplit(':', 1) for a in sys.argv[3:]]
RENAME_TYPES = {'layout', 'style', 'drawable', 'color', 'dimen', 'string', 'bool', 'integer', 'anim', 'animator',
                'interpolator', 'menu', 'xml', 'raw', 'font', 'array', 'plurals', 'fraction', 'mipmap', 'transition'}
VALUE_TAG_TYPE = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'bool': 'bool', 'integer': 'integer',
                  'style': 'style', 'array': 'array', 'string-array': 'array', 'integer-array': 'array',
                  'plurals': 'plurals', 'fraction': 'fraction', 'drawable': 'drawable'}


def is_support(pkg):
    return pkg.startswith('android.support.') or pkg.startswith('android.arch.')


def value_files(res):
    for d in sorted(os.listdir(res)):
        if d == 'values' or d.startswith('values-'):
            for f in sorted(os.listdir(os.path.join(res, d))):
                if f.endswith('.xml'):
                    yield d, f


# ---- pass 1: names defined by support libraries
support_defined = set()
for res, pkg in libs:
    if not is_support(pkg):
        continue
    for d in sorted(os.listdir(res)):
        typ = d.split('-')[0]
        if typ in RENAME_TYPES and typ != 'values':
            for f in os.listdir(os.path.join(res, d)):
                support_defined.add((typ, f.split('.')[0]))
    for d, f in value_files(res):
        root = ET.parse(os.path.join(res, d, f)).getroot()
        for e in root:
            if not isinstance(e.tag, str):
                continue
            typ = e.get('type') if e.tag == 'item' else VALUE_TAG_TYPE.get(e.tag)
            if typ in RENAME_TYPES and e.get('name'):
                support_defined.add((typ, e.get('name')))

REF = re.compile(r'@(' + '|'.join(sorted(RENAME_TYPES)) + r')/([A-Za-z0-9_.]+)')


def ren_ref(text):
    if not text or '@' not in text:
        return text
    return REF.sub(lambda m: '@%s/%s%s' % (m.group(1), prefix if (m.group(1), m.group(2)) in support_defined else '',
                                          m.group(2)), text)


def rewrite_refs(elem):
    for e in elem.iter():
        if e.text:
            e.text = ren_ref(e.text)
        if e.tail:
            e.tail = ren_ref(e.tail)
        for k, v in list(e.attrib.items()):
            e.set(k, ren_ref(v))


attrs = {}       # name -> {'formats': [..], 'kind': 'enum'|'flag'|None, 'values': {name: value}}
attr_order = []
seen_attrs = []  # every non-android attr name met, in order
styleables = {}  # name -> [attr names]
styleable_order = []


def record_attr(a):
    name = a.get('name')
    if name is None or name.startswith('android:'):
        return False
    if name not in seen_attrs:
        seen_attrs.append(name)
    fmt = a.get('format')
    kids = [k for k in a if isinstance(k.tag, str) and k.tag in ('enum', 'flag')]
    if fmt is None and not kids:
        return False
    d = attrs.get(name)
    if d is None:
        d = attrs[name] = {'formats': [], 'kind': None, 'values': {}, 'min': a.get('min'), 'max': a.get('max')}
        attr_order.append(name)
    for f in (fmt or '').split('|'):
        if f and f not in d['formats']:
            d['formats'].append(f)
    for k in kids:
        if d['kind'] is None:
            d['kind'] = k.tag
        if k.tag == d['kind'] and k.get('name') not in d['values']:
            d['values'][k.get('name')] = k.get('value')
    return True


shutil.rmtree(out, ignore_errors=True)
dirs = []
for i, (res, pkg) in enumerate(libs):
    sup = is_support(pkg)
    dst = os.path.join(out, '%02d-%s' % (i + 1, pkg))
    shutil.copytree(res, dst)
    dirs.append(dst)
    # file-based resources of support libs: rename + rewrite refs
    for d in sorted(os.listdir(dst)):
        typ = d.split('-')[0]
        if d == 'values' or d.startswith('values-'):
            continue
        for f in sorted(os.listdir(os.path.join(dst, d))):
            p = os.path.join(dst, d, f)
            if sup and f.endswith('.xml'):
                t = ET.parse(p)
                rewrite_refs(t.getroot())
                t.write(p, encoding='utf-8', xml_declaration=True)
            if sup and typ in RENAME_TYPES:
                os.rename(p, os.path.join(dst, d, prefix + f))
    for d, f in value_files(dst):
        p = os.path.join(dst, d, f)
        tree = ET.parse(p)
        root = tree.getroot()
        for e in list(root):
            if not isinstance(e.tag, str):
                continue
            if e.tag == 'id':
                e.tag = 'item'
                e.set('type', 'id')
                e.text = None
            elif e.tag in ('macro', 'overlayable', 'staging-public-group', 'public', 'public-group', 'java-symbol',
                           'eat-comment', 'skip'):
                root.remove(e)
                continue
            elif e.tag == 'attr':
                if record_attr(e) or d == 'values':
                    root.remove(e)
                continue
            elif e.tag == 'declare-styleable':
                name = e.get('name')
                if name not in styleables:
                    styleables[name] = []
                    styleable_order.append(name)
                for a in e:
                    if isinstance(a.tag, str) and a.tag == 'attr':
                        record_attr(a)
                        if a.get('name') not in styleables[name]:
                            styleables[name].append(a.get('name'))
                root.remove(e)
                continue
            if sup:
                typ = e.get('type') if e.tag == 'item' else VALUE_TAG_TYPE.get(e.tag)
                if typ in RENAME_TYPES and (typ, e.get('name')) in support_defined:
                    if typ == 'style':
                        nm = e.get('name')
                        par = e.get('parent')
                        if par is None and '.' in nm:
                            par = nm.rsplit('.', 1)[0]  # make implicit parent explicit
                        if par is not None:
                            pn = par[len('@style/'):] if par.startswith('@style/') else par
                            if ('style', pn) in support_defined:
                                e.set('parent', prefix + pn)
                            elif ('style', pn) not in support_defined and par and not par.startswith('@android'):
                                e.set('parent', par)
                    e.set('name', prefix + e.get('name'))
                rewrite_refs(e)
        tree.write(p, encoding='utf-8', xml_declaration=True)

merged = os.path.join(out, '00-merged', 'values')
os.makedirs(merged)
r = ET.Element('resources')
for n in attr_order:
    d = attrs[n]
    a = ET.SubElement(r, 'attr', {'name': n})
    fm = [f for f in d['formats'] if not (d['kind'] == 'enum' and f == 'enum') and not (d['kind'] == 'flag' and f == 'flags')]
    if fm:
        a.set('format', '|'.join(fm))
    for k in ('min', 'max'):
        if d.get(k):
            a.set(k, d[k])
    for vn, vv in d['values'].items():
        ET.SubElement(a, d['kind'], {'name': vn, 'value': vv})
for n in seen_attrs:
    if n not in attrs:  # declared without any format anywhere: keep a plain declaration
        ET.SubElement(r, 'attr', {'name': n})
for n in styleable_order:
    s = ET.SubElement(r, 'declare-styleable', {'name': n})
    for an in styleables[n]:
        ET.SubElement(s, 'attr', {'name': an})
ET.ElementTree(r).write(os.path.join(merged, 'merged_attrs.xml'), encoding='utf-8', xml_declaration=True)
with open(os.path.join(out, 'support-renames.txt'), 'w') as fh:
    for typ, n in sorted(support_defined):
        fh.write('%s %s\n' % (typ, n))
print(os.path.join(out, '00-merged'))
for d in dirs:
    print(d)
