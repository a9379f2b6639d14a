#!/usr/bin/env bash
# Lays the sources that the build compiles into $SRC_DIR: src/main/java and stubs/lib, less each file
# that excluded-sources.txt names (the first-commit files whose gaps are not filled yet).
set -euo pipefail
: "${BASEDIR:?}" "${SRC_DIR:?}"
rm -rf "$SRC_DIR"
mkdir -p "$SRC_DIR"
cp -rp "$BASEDIR/src/main/java/." "$SRC_DIR/"
if [ -d "$BASEDIR/stubs/lib" ]; then cp -rp "$BASEDIR/stubs/lib/." "$SRC_DIR/"; fi
if [ -f "$BASEDIR/excluded-sources.txt" ]; then
  { grep -v '^#' "$BASEDIR/excluded-sources.txt" || true; } | cut -d' ' -f1 | sed -E -n 's@^(src/main/java|stubs/lib)/@@p' \
    | (cd "$SRC_DIR" && xargs -r rm -f)
fi
