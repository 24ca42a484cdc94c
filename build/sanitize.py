import os, re, shutil, sys
src, dst = sys.argv[1], sys.argv[2]
shutil.rmtree(dst, ignore_errors=True)
macros = {}
for root, _, files in os.walk(src):
    for f in files:
        if f.endswith('.xml'):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
for root, _, files in os.walk(src):
    if re.search(r'-v(3[0-9])\b', os.path.basename(root)): continue
    for f in files:
        s = os.path.join(root, f); d = os.path.join(dst, os.path.relpath(s, src))
        os.makedirs(os.path.dirname(d), exist_ok=True)
        if not f.endswith('.xml'):
            shutil.copy(s, d); continue
        t = open(s, encoding='utf-8').read()
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', t)
        for k, v in macros.items():
            t = t.replace('@macro/' + k, v)
        t = re.sub(r'<font name="([^"]+)">([^<]*)</font>', r'<item type="font" name="\1">\2</item>', t)
        t = re.sub(r'<attr name="android:lStar"\s*/>', '', t)
        t = re.sub(r'<attr name="flow_(vertical|horizontal)Separator"\s*/>', '', t)
        t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
        t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
        if '/layout' in root: t = t.replace('"@id/', '"@+id/')
        def dedupe(m):
            seen=set(); out=[]
            for a in re.findall(r'<attr[^>]*?(?:/>|>.*?</attr>)', m.group(2), re.S):
                n=re.search(r'name="([^"]+)"', a).group(1)
                if n not in seen: seen.add(n); out.append(a)
            return m.group(1)+'\n'.join(out)+m.group(3)
        t = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', dedupe, t, flags=re.S)
        open(d, 'w', encoding='utf-8').write(t)
