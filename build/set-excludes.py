#!/usr/bin/env python3
"""Writes the compiler's exclude list in pom.xml from a file of paths (relative to src/main/java);
Maven reads "$$" as "$", so each "$" is written twice."""
import re, sys
paths = [l.strip() for l in open(sys.argv[1]) if l.strip()]
pom = open("pom.xml").read()
body = "".join("            <exclude>%s</exclude>\n" % p.replace("$", "$$") for p in sorted(paths))
pom = re.sub(r"(<excludes>\n).*?(\s*</excludes>)", lambda m: m.group(1) + body + m.group(2).lstrip("\n"), pom, flags=re.S)
open("pom.xml", "w").write(pom)
