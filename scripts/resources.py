#!/usr/bin/env python3
"""Runs Debian's aapt for the build in sys.argv[1] (see prepare-build.sh, step 3).

The committed R.java files keep their numbers: each of their entries that some res/ folder defines is pinned
in a generated values/public.xml. R is generated for the manifest's package, the AARs' packages and every
package the staged code takes R from, but not for the packages whose R.java is committed.
"""
import glob, os, re, subprocess, sys
import xml.etree.ElementTree as ET

BD = sys.argv[1]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
VALUE_TYPES = {"string", "color", "dimen", "bool", "integer", "style", "attr", "array", "string-array",
               "integer-array", "plurals", "drawable", "fraction"}

res_dirs = [d for d in ["src/main/res"] if os.path.isdir(d)]
aar_dirs = sorted(glob.glob(os.path.join(BD, "aar", "*")))
res_dirs += [os.path.join(a, "res") for a in aar_dirs if os.path.isdir(os.path.join(a, "res"))]


def fix_aar_res(res):
    """What aapt v1 refuses in newer AARs: @id/ before the id's @+id/, a format given to an android: attr."""
    mark = os.path.join(os.path.dirname(res), ".res-fixed")
    if os.path.exists(mark):
        return
    for f in glob.glob(os.path.join(res, "layout*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        open(f, "w", encoding="utf-8").write(text.replace('"@id/', '"@+id/'))
    for f in glob.glob(os.path.join(res, "values", "*.xml")):
        text = open(f, encoding="utf-8").read()
        text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
        open(f, "w", encoding="utf-8").write(re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text))
    open(mark, "w").close()


for d in res_dirs[1:]:
    fix_aar_res(d)

value_ids = set()


def defined(dirs):
    """(type, R field name) -> resource name, for every resource the folders define."""
    found = {}
    def add(t, name):
        found[(t, re.sub(r"[.:]", "_", name))] = name
    for d in dirs:
        for sub in os.listdir(d):
            base = sub.split("-")[0]
            path = os.path.join(d, sub)
            for f in os.listdir(path):
                full = os.path.join(path, f)
                if base != "values":
                    add(base, f.split(".")[0])
                    if f.endswith(".xml") and base in ("layout", "menu", "navigation", "xml", "drawable"):
                        for m in re.finditer(r'"@\+id/([\w.]+)"', open(full, encoding="utf-8", errors="ignore").read()):
                            add("id", m.group(1))
                    continue
                try:
                    root = ET.parse(full).getroot()
                except ET.ParseError:
                    continue
                for e in root.iter():
                    name = e.get("name")
                    if not name or e is root:
                        continue
                    t = e.tag
                    if t == "item":
                        t = e.get("type") or ""
                    if t in ("string-array", "integer-array"):
                        t = "array"
                    if t == "declare-styleable":
                        continue
                    if t == "attr" and name.startswith("android:"):
                        continue
                    if t in VALUE_TYPES or t in ("id", "anim", "layout", "raw", "xml", "mipmap"):
                        add(t, name)
                        if t == "id":
                            value_ids.add(name)
    return found


committed = {}
for rfile in glob.glob("src/main/java/**/R.java", recursive=True):
    text = open(rfile, encoding="utf-8").read()
    committed[re.search(r"^package\s+([\w.]+);", text, re.M).group(1)] = rfile

pins = {}
for rfile in committed.values():
    t = None
    for line in open(rfile, encoding="utf-8"):
        m = re.search(r"static final class (\w+)", line)
        if m:
            t = m.group(1)
            continue
        m = re.search(r"static final int (\w+)\s*=\s*(0x[0-9a-fA-F]{8}|\d+);", line)
        # aapt v1 wants attr as the first type (0x01); the committed R.java files put anim there and attr at 0x04:
        # neither can keep its committed numbers (so the committed styleables don't match the package either)
        if m and t and t not in ("styleable", "anim", "attr"):
            # some committed R.java files write the number in decimal
            pins[(t, m.group(1))] = "0x%08x" % int(m.group(2), 0)

have = defined(res_dirs)
gen_res = os.path.join(BD, "gen-res", "values")
os.makedirs(gen_res, exist_ok=True)
with open(os.path.join(gen_res, "public.xml"), "w", encoding="utf-8") as out:
    out.write("<resources>\n")
    for (t, field), rid in sorted(pins.items(), key=lambda kv: kv[1]):
        if t == "id" and field not in value_ids:
            # an id that only a layout's @+id declares can't be public: declare it here
            out.write(f'  <item type="id" name="{field}"/>\n')
            have[(t, field)] = field
        if (t, field) in have:
            out.write(f'  <public type="{t}" name="{have[(t, field)]}" id="{rid}"/>\n')
    out.write("</resources>\n")

packages = set()
staged = os.path.join(BD, "staged")
for f in glob.glob(os.path.join(staged, "**", "*.*"), recursive=True):
    if not f.endswith((".java", ".kt")):
        continue
    text = open(f, encoding="utf-8", errors="ignore").read()
    imports = re.findall(r"^import\s+([\w.]+)\.R;?\s*$", text, re.M)
    packages.update(imports)
    packages.update(re.findall(r"\b([a-z]\w*(?:\.[a-z]\w*)+)\.R\.[a-z]+\.", text))
    pkg = re.search(r"^package\s+([\w.]+)", text, re.M)
    if pkg and not imports and re.search(r"(?<![\w.])R\.[a-z]+\.", text):
        packages.add(pkg.group(1))
for a in aar_dirs:
    mf = os.path.join(a, "AndroidManifest.xml")
    if os.path.isfile(mf):
        packages.add(ET.parse(mf).getroot().get("package"))

manifest = "src/main/AndroidManifest.xml"
if not os.path.isfile(manifest):
    manifest = os.path.join(BD, "AndroidManifest.xml")
    with open(manifest, "w") as m:
        m.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="com.ralbetec.jalnoren.city"/>\n')
own = ET.parse(manifest).getroot().get("package")
extra = sorted(p for p in packages if p and p != own and p not in committed)

rdir = os.path.join(BD, "generated-sources", "r")
subprocess.run(["rm", "-rf", rdir], check=True)
os.makedirs(rdir)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
       "-J", rdir, "-F", os.path.join(BD, "res.ap_")]
for d in [res_dirs[0]] if res_dirs and res_dirs[0] == "src/main/res" else []:
    cmd += ["-S", d]
cmd += ["-S", os.path.dirname(gen_res)]
cmd += [x for d in res_dirs if d != "src/main/res" for x in ("-S", d)]
if os.path.isdir("src/main/assets"):
    cmd += ["-A", "src/main/assets"]
if extra:
    cmd += ["--extra-packages", ":".join(extra)]
subprocess.run(cmd, check=True)
for pkg in list(committed) + ([own] if own in committed else []):
    gen = os.path.join(rdir, *pkg.split("."), "R.java")
    if os.path.exists(gen):
        os.remove(gen)
