#!/usr/bin/env bash
# Prepares a build in $1 (the Maven build directory), run by Maven at generate-sources:
#  1. stages the files named by buildlist/*.txt (plus the lists in $2, colon-separated) into $1/staged,
#     so that the compilers see only the build list;
#  2. unpacks the AARs that Maven copied to $1/aars: classes onto the class path, res/ for aapt
#     (and the classes of those in $1/aars-test, which only the tests use, onto theirs);
#  3. runs Debian's aapt on src/main/res with the AARs' res, pinning the ids of the committed R.java files,
#     and generates R for every package the staged code takes it from (but the committed ones).
set -euo pipefail
cd "$(dirname "$0")/.."
BD=$1
EXTRA=${2:-}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. staging
rm -rf "$BD/staged"
mkdir -p "$BD/staged" "$BD/classes"
lists=(buildlist/*.txt)
IFS=: read -r -a more <<< "$EXTRA"
for l in "${more[@]}"; do [ -n "$l" ] && lists+=("$l"); done
for list in "${lists[@]}"; do
  [ -f "$list" ] || continue
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$list" | while read -r p; do
    [ -n "$p" ] || continue
    if [ -d "$p" ]; then find "$p" -name '*.java' -o -name '*.kt'; elif [ -f "$p" ]; then echo "$p"; else echo "build list $list: no such path $p" >&2; fi
  done
done | sort -u | while read -r f; do
  rel=${f#src/main/java/}
  mkdir -p "$BD/staged/$(dirname "$rel")"
  ln -sf "$PWD/$f" "$BD/staged/$rel"
done

# 2. AARs
mkdir -p "$BD/aar"
for aar in "$BD"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  out="$BD/aar/$name"
  [ -f "$out/.done" ] && continue
  rm -rf "$out"; mkdir -p "$out"
  (cd "$out" && unzip -qo "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'libs/*' 2>/dev/null || true)
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$BD/classes" && unzip -qo "$jar" -x 'META-INF/*' 2>/dev/null || true)
  done
  # aapt v1 does not take <id name="x"/> in values
  if [ -d "$out/res" ]; then
    find "$out/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
  fi
  touch "$out/.done"
done

# the AARs that only the tests use: classes onto the tests' class path
mkdir -p "$BD/test-classes"
for aar in "$BD"/aars-test/*.aar; do
  [ -e "$aar" ] && [ ! -e "$BD/aars/$(basename "$aar")" ] || continue
  [ -f "$BD/test-classes/.$(basename "$aar").done" ] && continue
  tmp=$(mktemp -d)
  (cd "$tmp" && unzip -qo "$aar" classes.jar 2>/dev/null && cd "$BD/test-classes" && unzip -qo "$tmp/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
  rm -rf "$tmp"
  touch "$BD/test-classes/.$(basename "$aar").done"
done

# 3. aapt
python3 scripts/resources.py "$BD"
