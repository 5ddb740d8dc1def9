#!/usr/bin/env python3
"""Dev tool (not part of the build): works out build/not-compiling.txt, the files of src/main/java that
do not compile yet. Compiles the candidates (Kotlin, then Java) with scripts/check.sh's compilers,
drops each file with an error together with every file that names one of its classes, and repeats
until both compilers pass. Needs a finished `mvn -o compile` (target/classes, target/classpath.txt).
  tools/not-compiling.py [--start all|list]   (all: try every file; list: try only the listed ones again
                                                plus the files compiling now)
"""
import os, re, subprocess, sys, collections

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
STUBS = os.path.join(ROOT, "stubs")
LIST = os.path.join(ROOT, "build/not-compiling.txt")
OUT = "/tmp/not-compiling-out"
M2 = os.path.expanduser("~/.m2/repository")


def sources():
    res = []
    for base, _, files in os.walk(SRC):
        for f in files:
            if f.endswith((".java", ".kt")):
                res.append(os.path.relpath(os.path.join(base, f), SRC))
    return sorted(res)


def decls(path, text):
    pkg = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
    pkg = pkg.group(1) if pkg else ""
    names = set(re.findall(r"^\s*(?:(?:public|private|internal|protected|abstract|final|open|sealed|data|enum|inner|annotation|static|inline|value|fun)\s+)*(?:class|interface|object|enum class|annotation class)\s+([A-Z]\w*)", text, re.M))
    stem = os.path.basename(path).split(".")[0]
    if path.endswith(".kt"):
        names.add(stem + "Kt")
        # top-level functions and properties
        names |= set(re.findall(r"^(?:@\S+\s+)*(?:(?:public|internal|inline|private|suspend|const|lateinit)\s+)*(?:fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)", text, re.M))
    else:
        names.add(stem)
    return pkg, names


def graph(files):
    info = {}
    for f in files:
        text = open(os.path.join(SRC, f), encoding="utf-8", errors="replace").read()
        pkg, names = decls(f, text)
        imports = set(re.findall(r"^\s*import\s+(?:static\s+)?([\w.]+)", text, re.M))
        words = set(re.findall(r"\b\w+\b", text))
        info[f] = (pkg, names, imports, words)
    users = collections.defaultdict(set)
    by_name = collections.defaultdict(set)
    for f, (pkg, names, _, _) in info.items():
        for n in names:
            by_name[n].add(f)
    for g, (gpkg, _, imports, words) in info.items():
        imp_pk = {i.rsplit(".", 1)[0] for i in imports}
        for w in words:
            for f in by_name.get(w, ()):
                if f == g:
                    continue
                fpkg = info[f][0]
                if fpkg == gpkg or fpkg + "." + w in imports or fpkg in imp_pk:
                    users[f].add(g)
    return users


def close(bad, users, cand):
    todo = list(bad)
    out = set(bad)
    while todo:
        f = todo.pop()
        for g in users.get(f, ()):
            if g in cand and g not in out:
                out.add(g)
                todo.append(g)
    return out


def run(cmd):
    p = subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True)
    return p.returncode, p.stdout + p.stderr


def compile_set(cand):
    kcp = open(os.path.join(ROOT, "target/kotlinc.cp")).read().strip()
    cp = os.path.join(ROOT, "target/r-classes") + ":" + os.path.join(ROOT, "target/classes") + ":" + open(os.path.join(ROOT, "target/classpath.txt")).read().strip()
    parcel = f"{M2}/org/jetbrains/kotlin/kotlin-parcelize-compiler/2.2.10/kotlin-parcelize-compiler-2.2.10.jar"
    stubs = [os.path.join(b, f) for b, _, fs in os.walk(STUBS) for f in fs if f.endswith((".kt", ".java"))] if os.path.isdir(STUBS) else []
    kt = [os.path.join(SRC, f) for f in cand if f.endswith(".kt")] + [s for s in stubs if s.endswith(".kt")]
    java = [os.path.join(SRC, f) for f in cand if f.endswith(".java")] + [s for s in stubs if s.endswith(".java")]
    subprocess.run(["rm", "-rf", OUT])
    os.makedirs(OUT + "/kt"); os.makedirs(OUT + "/java")
    argf = OUT + "/kargs"
    with open(argf, "w") as fh:
        fh.write("\n".join(kt + java))
    bad = set()
    rc, out = run(["java", "-Xmx6g", "-cp", kcp, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-jvm-target", "17",
                   "-no-stdlib", "-no-reflect", "-nowarn", "-Xplugin=" + parcel,
                   "-Xnullability-annotations=@android.annotation:warn", "-d", OUT + "/kt", "-cp", cp, "@" + argf])
    open(OUT + "/kotlinc.log", "w").write(out)
    for m in re.finditer(r"^(?:e: )?(?:file://)?([^\s:]+\.(?:kt|java)):\d+:\d+:? (?:error)?", out, re.M):
        bad.add(os.path.join(ROOT, m.group(1)))
    if rc != 0 and not bad:
        # a compiler back-end crash names the file it was compiling
        for m in re.finditer(r"File being compiled: (?:file://)?\(?([^\s:()]+\.kt)", out):
            bad.add(os.path.join(ROOT, m.group(1)))
    if rc != 0 and not bad:
        open(OUT + "/kotlinc.log", "w").write(out)
        print(out[:3000]); sys.exit("kotlinc failed without file errors")
    if not bad:
        jargf = OUT + "/jargs"
        with open(jargf, "w") as fh:
            fh.write("\n".join(java))
        rc, out = run(["javac", "-J-Xmx6g", "-nowarn", "-proc:none", "-Xmaxerrs", "1000000", "-encoding", "UTF-8",
                       "-d", OUT + "/java", "-cp", OUT + "/kt:" + cp, "@" + jargf])
        for m in re.finditer(r"^([^:\s]+\.java):\d+: error", out, re.M):
            bad.add(os.path.join(ROOT, m.group(1)))
        if rc != 0 and not bad:
            print(out[-3000:]); sys.exit("javac failed without file errors")
    stub_bad = {b for b in bad if b.startswith(STUBS)}
    if stub_bad:
        print("errors in stubs/:", *sorted(stub_bad), sep="\n  "); print(out[-5000:]); sys.exit(1)
    return {os.path.relpath(b, SRC) for b in bad}


def main():
    allf = sources()
    start = sys.argv[2] if len(sys.argv) > 2 and sys.argv[1] == "--start" else "all"
    listed = set(l.strip() for l in open(LIST)) if os.path.exists(LIST) else set()
    cand = set(allf)
    users = graph(allf)
    rounds = 0
    while True:
        rounds += 1
        bad = compile_set(sorted(cand))
        print(f"round {rounds}: {len(cand)} candidates, {len(bad)} with errors", flush=True)
        if not bad:
            break
        cand -= close(bad, users, cand)
    excluded = sorted(set(allf) - cand)
    with open(LIST, "w") as fh:
        fh.write("\n".join(excluded) + "\n")
    print(f"{len(cand)} files compile, {len(excluded)} listed in build/not-compiling.txt")


main()
