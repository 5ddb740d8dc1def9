#!/usr/bin/env python3
"""Dev tool (not part of the build): compute the transitive closure of Android (AAR) dependencies the
way Gradle would (highest version wins), reading POMs from the local Maven repository and fetching the
missing ones with `mvn dependency:get`.  Prints <dependency> entries (type aar/jar, exclusions *:*) to
paste into pom.xml, because several published POMs (material 1.4, constraintlayout 2.1, butterknife)
name AAR dependencies without <type>aar</type> and Maven then asks for a .jar that does not exist.

usage: flatten-deps.py [--align groupId ...] [--pin g:a:v ...] g:a:v [g:a:v ...]
  --align G   one version for every artifact of group G (Gradle module metadata constraints, e.g.
              androidx.lifecycle; Maven does not see them)
  --pin G:A:V force that version (e.g. androidx.core:core:1.6.0)
Leaves out org.jetbrains.kotlin and org.jetbrains:annotations (the pom manages kotlin-stdlib).
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

M2 = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"

def path(g, a, v, ext):
    return os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.{ext}")

def fetch(g, a, v, ext):
    p = path(g, a, v, ext)
    if not os.path.exists(p):
        print(f"fetching {g}:{a}:{v}:{ext}", file=sys.stderr)
        subprocess.run(["mvn", "-B", "-q", "dependency:get", f"-Dartifact={g}:{a}:{v}:{ext}",
                        "-Dtransitive=false"], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return p if os.path.exists(p) else None

def vkey(v):
    return [int(x) if x.isdigit() else x for x in re.split(r"[.-]", v)]

import functools
@functools.lru_cache(maxsize=None)
def pom_info(g, a, v):
    p = fetch(g, a, v, "pom")
    if not p:
        print(f"no POM for {g}:{a}:{v}", file=sys.stderr)
        return "missing", []
    root = ET.parse(p).getroot()
    def t(e, n):
        x = e.find(NS + n)
        return x.text.strip() if x is not None and x.text else None
    packaging = t(root, "packaging") or "jar"
    deps = []
    ds = root.find(NS + "dependencies")
    for d in (ds if ds is not None else []):
        scope = t(d, "scope") or "compile"
        if scope not in ("compile", "runtime") or t(d, "optional") == "true":
            continue
        ver = (t(d, "version") or "").strip("[]")
        deps.append((t(d, "groupId"), t(d, "artifactId"), ver, t(d, "type")))
    return packaging, deps

def main_with(pins, roots, align):
    # Gradle-like: highest requested version wins; iterate until the reachable set is stable so that
    # edges of superseded versions do not linger.
    best = {(g, a): v for g, a, v in roots}
    while True:
        reach, todo = {}, list(roots)
        while todo:
            g, a, v = todo.pop()
            v = pins.get((g, a)) or max([v, best.get((g, a), v)], key=vkey)
            if (g, a) in reach and vkey(reach[(g, a)]) >= vkey(v):
                continue
            reach[(g, a)] = v
            for dg, da, dv, _ in pom_info(g, a, v)[1]:
                if dv and dg != "com.android.support":  # old support library: no jetifier here
                    if vkey(dv) > vkey(best.get((dg, da), "0")):
                        best[(dg, da)] = dv
                    todo.append((dg, da, dv))
        diff = [(k, v, best.get(k)) for k, v in reach.items() if vkey(best.get(k, v)) > vkey(v) and not pins.get(k)]
        if not diff:
            break
        # (loop above ends when stable)
    for grp in align:
        vs = [v for (g, a), v in reach.items() if g == grp]
        if vs:
            top = max(vs, key=vkey)
            changed = any(v != top for (g, a), v in reach.items() if g == grp)
            for (g, a) in list(reach):
                if g == grp:
                    pins[(g, a)] = top
            if changed:
                return main_with(pins, roots, align)
    return {k: v for k, v in reach.items() if k[0] not in ("org.jetbrains.kotlin", "org.jetbrains")}

def main(argv):
    pins, roots, align = {}, [], []
    it = iter(argv)
    for x in it:
        if x == "--align":
            align.append(next(it))
        elif x == "--pin":
            g, a, v = next(it).split(":"); pins[(g, a)] = v
        else:
            roots.append(tuple(x.split(":")))
    chosen = main_with(pins, roots, align)
    for (g, a), v in sorted(chosen.items()):
        packaging, _ = pom_info(g, a, v)
        typ = "aar" if packaging == "aar" or (not fetch(g, a, v, "jar") and fetch(g, a, v, "aar")) else "jar"
        print(f"    <dependency>\n      <groupId>{g}</groupId>\n      <artifactId>{a}</artifactId>\n"
              f"      <version>{v}</version>\n" + ("      <type>aar</type>\n" if typ == "aar" else "")
              + "      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>\n"
              "    </dependency>")

main(sys.argv[1:])
