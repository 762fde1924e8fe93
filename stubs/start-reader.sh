#!/usr/bin/env bash
# Starts the reader STAND-IN (stubs/reader/ReaderStandIn.java) and its serial links: socat ptys
# ./COM3 and ./COM6 in the folder this is started from, each bridged to the stand-in's TCP port,
# made again whenever a program closes the port. Programs see them with
# -Dgnu.io.rxtx.SerialPorts=COM3:COM6. Settings: READER_PORT (default 9090), READER_ADDRESS (1),
# READER_TAGS (the tag file, default stubs/reader/tags.txt).
set -euo pipefail
port=${READER_PORT:-9090}
project=$(cd "$(dirname "$0")/.." && pwd)
tags=$(realpath "${READER_TAGS:-$project/stubs/reader/tags.txt}")
for name in COM3 COM6; do
  (while true; do socat pty,link="$PWD/$name",raw,echo=0,waitslave tcp:127.0.0.1:"$port" 2>/dev/null || sleep 0.2; done) &
done
trap 'kill 0' EXIT
cd "$project"
mvn -q -B test-compile exec:java -Dexec.mainClass=reader.ReaderStandIn -Dexec.classpathScope=test \
  -Dreader.port="$port" -Dreader.address="${READER_ADDRESS:-1}" -Dreader.tags="$tags"
