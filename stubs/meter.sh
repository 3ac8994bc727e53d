#!/usr/bin/env bash
# Stand-in for the meter device, which this machine does not have: it writes the readings given
# as arguments in the meter's line format, NAME;POWER;SWR, one a second, and then ends.
# Usage: stubs/meter.sh NAME POWER:SWR ...   ("0:" gives power 0 and no SWR reading)
name=$1
shift
for reading in "$@"; do
    echo "$name;${reading%%:*};${reading#*:}"
    sleep 1
done
