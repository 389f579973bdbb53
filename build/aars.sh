#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar (the list is in pom.xml): their classes onto
# target/classes, their res to aapt, which makes R (app, extra packages and each AAR's package)
# and target/resources.ap_ for Robolectric.
set -euo pipefail
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/../target"
mkdir -p classes generated-sources/r
res_args=()
packages="app"
for aar in aar/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    # aapt 1 reads ids declared as <item type="id">, not the newer <id> tag
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i 's#<id name="\([^"]*\)"[^>]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d classes; fi
    done
  fi
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ]; then packages="$packages:$pkg"; fi
done
aapt package -f -m --auto-add-overlay \
  -J generated-sources/r -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res_args[@]}" -A ../src/main/assets \
  --extra-packages "$packages" -I "$FRAMEWORK_RES" -F resources.ap_
