#!/usr/bin/env bash
# Compiles the app into a folder of its own and prints the compiler's errors, optionally only those
# under the given path prefixes (relative to src/main/java). For working on the tree while others do too:
#   tools/check.sh NAME [PREFIX...]      e.g. tools/check.sh mvvm com/valrevo/mvvm
# CHECK_EXCLUDES=FILE compiles against another exclusion list than build-excludes.txt.
# Needs the android-deps module installed once: mvn -q install -pl android-deps -am
set -uo pipefail
cd "$(dirname "$0")/.."
name=$1; shift
out=/tmp/aqfit-build-$name
MAVEN_OPTS=${MAVEN_OPTS_CHECK:--Xmx3g} mvn -B -o -q -pl app test-compile -Daqfit.kaptPhase=none -Daqfit.buildDir=$out -Daqfit.excludes=${CHECK_EXCLUDES:-$PWD/build-excludes.txt} > $out.log 2>&1
rc=$?
grep -E '^\S*\[ERROR\] /|^e: |error:' $out.log | sed -e "s#$out/src-main/##" -e 's#^\S*\[ERROR\] ##' > $out.err
if [ $# -gt 0 ]; then
  pat=$(printf '|%s' "$@"); pat=${pat:1}
  grep -E "^/?($pat)" $out.err | head -400
else
  head -400 $out.err
fi
echo "check: exit $rc, $(wc -l < $out.err) error lines in all (full list: $out.err, log: $out.log)"
