#!/usr/bin/env bash
# Unpacks every AAR of the build, links the app's res/ with theirs through Debian's aapt into one
# resource table and R.java per package, and writes the class path lists and Robolectric's
# test_config.properties. Run by maven-antrun-plugin: android-prepare.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1 framework=$2
base=$(cd "$target/.." && pwd)
out=$target/aar
rm -rf "$out" "$target/generated-sources/r" "$target/aapt"
mkdir -p "$out" "$target/generated-sources/r" "$target/aapt" "$target/test-config/com/android/tools"

# Attributes the framework has; AAR resources naming any other android: attribute lose that line.
aapt dump resources "$framework" | sed -n 's/.*android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$out/framework-attrs.txt"

main_jars=() all_jars=() res_args=() packages=() activities=""
unpack() {  # <aar> <main|test>
  local aar=$1 kind=$2 name dir
  name=$(basename "$aar" .aar)
  dir=$out/$name
  mkdir -p "$dir"
  unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    [ "$kind" = main ] && main_jars+=("$jar")
    all_jars+=("$jar")
  done
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
    packages+=("$(sed -n '/package="/{s/.*package="\([^"]*\)".*/\1/p;q}' "$dir/AndroidManifest.xml")")
  fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    activities+=$(python3 - "$dir/AndroidManifest.xml" <<'PY'
import re, sys
text = open(sys.argv[1], encoding='utf-8').read()
print('\n'.join(re.findall(r'<activity\b[^>]*?/>|<activity\b[^>]*[^/]>.*?</activity>', text, re.S)))
PY
)
  fi
}
IFS=: read -ra mains < <(cat "$target/lists/aar-main.txt"; echo)
IFS=: read -ra tests < <(cat "$target/lists/aar-test.txt"; echo)
for aar in "${mains[@]}"; do [ -n "$aar" ] && unpack "$aar" main; done
for aar in "${tests[@]}"; do [ -n "$aar" ] && unpack "$aar" test; done

# aapt v1 rejects aapt2's <id name="x"/>, and attributes that framework-res (API 29) lacks.
python3 - "$out/framework-attrs.txt" "$out"/*/res/values*/*.xml <<'PY'
import re, sys
known = set(open(sys.argv[1]).read().split())
for path in sys.argv[2:]:
    text = open(path, encoding='utf-8').read()
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    lines = [l for l in new.split('\n')
             if not any(a not in known for a in re.findall(r'<(?:attr|item) name="android:([A-Za-z0-9_]+)"', l))]
    new = '\n'.join(lines)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)
PY

# The app's manifest with every library activity added (createComposeRule starts one of them).
python3 - "$base/src/main/AndroidManifest.xml" "$out/AndroidManifest.xml" "$activities" <<'PY'
import sys
text = open(sys.argv[1], encoding='utf-8').read()
extra = sys.argv[3].replace('${applicationId}', 'dev.tallerix.launcher')
i = text.rindex('</application>')
open(sys.argv[2], 'w', encoding='utf-8').write(text[:i] + extra + '\n    ' + text[i:])
PY

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^dev.tallerix.launcher$' | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$out/AndroidManifest.xml" -I "$framework" -S "$base/src/main/res" "${res_args[@]}" \
  -J "$target/generated-sources/r" --extra-packages "$extra" \
  --output-text-symbols "$target/aapt" -F "$target/aapt/resources.ap_"

(IFS=:; printf '%s' "${main_jars[*]}") > "$out/main-cp.txt"
(IFS=:; printf '%s' "${all_jars[*]}") > "$out/all-cp.txt"
(IFS=,; printf '%s' "${all_jars[*]}") > "$out/all-elements.txt"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$out/AndroidManifest.xml
android_resource_apk=$target/aapt/resources.ap_
android_custom_package=dev.tallerix.launcher
PROPS
echo "android-prepare: ${#main_jars[@]} main jars, ${#all_jars[@]} in all, ${#packages[@]} R packages"
