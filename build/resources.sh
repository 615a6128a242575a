#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml), from the project root.
# 1. Unpacks each AAR that Maven copied: its classes go straight into target/classes (test AARs
#    into target/test-classes), its res into target/aar-res, with the few rewrites Debian's aapt
#    (Android 10) needs to read the newer libraries' resources.
# 2. Compiles the app's res and assets with every AAR's res into target/resources.ap_ and writes
#    R for the app and each library package.
# 3. Tells Robolectric where the packaged resources and manifest are.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/aar-res" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

unpack_classes() { # aar dir, classes dir
    for jar in "$1"/classes.jar "$1"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x "META-INF/*" 2>/dev/null || true
    done
    return 0
}

res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    unzip -q -o "$aar" -d "$dir"
    unpack_classes "$dir" "$T/classes"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res="$T/aar-res/$name"
        cp -r "$dir/res" "$res"
        # <id name=../> is newer than aapt; drop format on android: attrs in styleables; forward
        # @id/ references in layouts need @+id/; percent dimens are fractions; API 31 system
        # colours become a plain grey.
        find "$res" -path '*/values*' -name '*.xml' -exec perl -pi -e '
            s/<id name=/<item type="id" name=/g;
            s/(<attr name="android:[^"]*") format="[^"]*"/$1/g;
            s/<attr format="[^"]*" (name="android:)/<attr $1/g;
            s/<dimen name="([^"]*)">([0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
        ' {} +
        find "$res" -name '*.xml' -not -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
        find "$res" -path '*-v31*' -name '*.xml' -exec perl -pi -e 's/\@android:color\/system_\w+/#ff808080/g' {} +
        res_args+=(-S "$res")
        packages+=("$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$dir/AndroidManifest.xml")")
    fi
done
for aar in "$T"/test-aars/*.aar; do
    [ -f "$aar" ] || continue
    dir="$T/aar/test-$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    unpack_classes "$dir" "$T/test-classes"
done

# The app's own layouts use forward @id/ references too.
rm -rf "$T/app-res"
cp -r src/main/res "$T/app-res"
find "$T/app-res" -name '*.xml' -not -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S "$T/app-res" "${res_args[@]}" \
    -A src/main/assets \
    -I "$FRAMEWORK" \
    -J "$T/generated-sources/r" \
    -F "$T/resources.ap_" \
    --extra-packages "$extra"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=studio.dorvedor.t_shirtdesignstudio
EOF
