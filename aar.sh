#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that pom.xml copied into target/aar, puts
# their classes on the class paths and makes R and target/resources.ap_ with Debian's aapt.
set -euo pipefail
shopt -s nullglob
t=$PWD/target
res=() packages=()
for kind in main test; do
    classes=$t/classes
    [ $kind = test ] && classes=$t/test-classes
    mkdir -p "$classes"
    for aar in "$t"/aar/$kind/*.aar; do
        d=${aar%.aar}
        rm -rf "$d" && unzip -qo "$aar" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$classes"
        [ $kind = main ] && [ -d "$d/res" ] || continue
        # aapt 1 reads no <id/>, no format on a styleable's android: attr and no @id/ of a later id
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
        find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        res+=(-S "$d/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    done
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$t/resources.ap_"
# Robolectric finds the app's resources and manifest through this file on the test class path
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.priviro.mysticsayings
END
