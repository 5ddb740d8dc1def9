#!/usr/bin/env bash
# Dev tool (not part of the build): compiles the Kotlin and Java sources given (folders or files)
# against the build's class path (target/classes holds the compiled project, the AAR classes and R;
# target/classpath.txt the jars) into a scratch folder, and prints the compilers' errors.
# Run `mvn -o -q compile` in the project once first.
#   scripts/check.sh OUTDIR SRC...      (exit 0 when both compilers pass)
set -uo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
OUT=$1; shift
mkdir -p "$OUT/kt" "$OUT/java"
M2=${M2:-$HOME/.m2/repository}
KCP_FILE=$ROOT/target/kotlinc.cp
[ -f "$KCP_FILE" ] || (cd "$ROOT/tools/kotlinc" && mvn -q -o dependency:build-classpath -Dmdep.outputFile="$KCP_FILE" >/dev/null)
PARCELIZE=$M2/org/jetbrains/kotlin/kotlin-parcelize-compiler/2.2.10/kotlin-parcelize-compiler-2.2.10.jar
CP="$ROOT/target/r-classes:$ROOT/target/classes:$(cat "$ROOT/target/classpath.txt")"
KT=$(find "$@" -name '*.kt' 2>/dev/null)
JAVA=$(find "$@" -name '*.java' 2>/dev/null)
# at most two checks at a time on this machine (each takes a few GB)
exec 9>/tmp/check.slot1
if ! flock -n 9; then exec 9>/tmp/check.slot2; flock 9; fi
rc=0
if [ -n "$KT" ]; then
  java -Xmx3g -cp "$(cat "$KCP_FILE")" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -jvm-target 17 -no-stdlib -no-reflect -nowarn -Xplugin="$PARCELIZE" \
    -Xnullability-annotations=@android.annotation:warn -d "$OUT/kt" -cp "$CP" $KT $JAVA 2>&1 | grep -v '^warning' || true
  [ "${PIPESTATUS[0]}" = 0 ] || rc=1
fi
if [ -n "$JAVA" ]; then
  javac -J-Xmx3g -nowarn -proc:none -Xmaxerrs 100000 -encoding UTF-8 -d "$OUT/java" -cp "$OUT/kt:$CP" $JAVA 2>&1 | grep -v '^Note:' || true
  [ "${PIPESTATUS[0]}" = 0 ] || rc=1
fi
exit $rc
