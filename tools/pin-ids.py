#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins every resource that res/ defines to the id
that the R classes give it (the seven R copies share one id table), so that aapt builds the ids the
code was compiled with. Ids that layouts and menus name with @+id/ are added to values/ids.xml.
Run it after adding or removing resources: python3 tools/pin-ids.py
"""
import re,glob,os,sys
root=os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
base=root+'/src/main/java/com/tf/thinkdroid/'
def table():
    t={}
    for f in glob.glob(base+'**/R.java',recursive=True):
        cur=None
        for ln in open(f):
            m=re.match(r'\s*public static final class (\w+)',ln)
            if m: cur=m.group(1); continue
            m=re.match(r'\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;',ln)
            if m and cur not in ('styleable',):
                v=int(m.group(2),0)
                k=(cur,m.group(1))
                if k in t and t[k]!=v: print('MISMATCH',k,hex(t[k]),hex(v),f)
                t.setdefault(k,v)
    return t

res=root+'/src/main/res/'
t=table()
defined=set()
for f in glob.glob(res+'values*/*.xml'):
    if f.endswith('public.xml'): continue
    s=open(f).read()
    for tag,name in re.findall(r'<(string-array|integer-array|string|color|dimen|array|integer|style|attr|bool|declare-styleable|item|plurals)\b[^>]*\bname="([^"]+)"',s):
        if tag=='item':
            m=re.search(r'<item\b[^>]*name="%s"[^>]*type="(\w+)"'%re.escape(name),s) or re.search(r'<item\b[^>]*type="(\w+)"[^>]*name="%s"'%re.escape(name),s)
            if not m: continue
            typ=m.group(1)
        else:
            typ={'string-array':'array','integer-array':'array','declare-styleable':None,'plurals':'plurals'}.get(tag,tag)
        if typ: defined.add((typ,name.replace('.','_')))
for d in glob.glob(res+'*'):
    b=os.path.basename(d).split('-')[0]
    if b=='values': continue
    for f in glob.glob(d+'/*'):
        defined.add((b,os.path.basename(f).split('.')[0]))
# ids from layouts/menus
for f in glob.glob(res+'layout*/*.xml')+glob.glob(res+'menu*/*.xml'):
    for n in re.findall(r'@\+id/(\w+)',open(f).read()):
        defined.add(('id_layout',n))
out=['<?xml version="1.0" encoding="utf-8"?>','<resources>']
missing_ids=[]
for (typ,name) in sorted(defined):
    if typ=='id_layout':
        if ('id',name) in defined: continue
        if ('id',name) in t: missing_ids.append(name)
        continue
    if (typ,name) in t:
        out.append('    <public type="%s" name="%s" id="0x%08x"/>'%(typ,name,t[(typ,name)]))
if missing_ids:
    print('ids used in layouts but not in values/ids.xml:',missing_ids)
    idsf=res+'values/ids.xml'
    cur=open(idsf).read() if os.path.exists(idsf) else '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n</resources>\n'
    cur=cur.replace('</resources>',''.join('    <item type="id" name="%s"/>\n'%n for n in sorted(set(missing_ids)))+'</resources>')
    open(idsf,'w').write(cur)
    os.execv(sys.executable,[sys.executable]+sys.argv)
out.append('</resources>')
open(res+'values/public.xml','w').write('\n'.join(out)+'\n')
print('pinned',len(out)-3)
