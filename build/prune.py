#!/usr/bin/env python3
"""Finds which source files compile, with the real build (mvn compile).

build/prune.py                 tries every file of build/not-built.txt, leaves out those that fail
                               to compile (and what fails because of them), and writes the list anew.
build/prune.py --check FILE.. [--test NAME]  compiles the build plus FILE.. in its own build directory
                               (default /tmp/check-<pid>) and prints the errors, FILE.. first; files
                               newer than the list's last commit are left out unless named.
                               build/not-built.txt is not changed. Add --target DIR to reuse a dir;
                               --test NAME then runs that test class (name the test file too).
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "build", "not-built.txt")
SOURCE_DIRS = ["src/main/java", "stubs/java"]
ERR = re.compile(r"^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?::\[?(\d+)[,:](\d+)\]?)? ?(.*)$")


def all_sources():
    out = []
    for sd in SOURCE_DIRS:
        for root, _, files in os.walk(os.path.join(ROOT, sd)):
            out += [os.path.relpath(os.path.join(root, f), ROOT) for f in files
                    if f.endswith((".kt", ".java")) and not f.endswith("Test.java")]
    return sorted(out)


def test_sources():
    return [os.path.relpath(os.path.join(r, f), ROOT) for r, _, fs in os.walk(os.path.join(ROOT, "src/test/java"))
            for f in fs if f.endswith((".kt", ".java"))]


def git(*args):
    return subprocess.run(["git", *args], cwd=ROOT, capture_output=True, text=True).stdout


def read_list(path=LIST):
    return [l.strip() for l in open(path) if l.strip() and not l.startswith("#")]


def header(path=LIST):
    return [l for l in open(path) if l.startswith("#")]


def source_of(path, target):
    rel = os.path.relpath(path, os.path.join(target, "filtered-src"))
    if rel.startswith(".."):
        rel = os.path.relpath(path, os.path.join(target, "filtered-test"))
        return "src/test/java/" + rel if not rel.startswith("..") else os.path.relpath(path, ROOT)
    for sd in SOURCE_DIRS:
        if os.path.exists(os.path.join(ROOT, sd, rel)):
            return os.path.join(sd, rel)
    return rel


def compile_once(excluded, target, goal="compile", extra=()):
    lst = os.path.join(target, "not-built.txt")
    os.makedirs(target, exist_ok=True)
    open(lst, "w").write("\n".join(sorted(excluded)) + "\n")
    env = dict(os.environ, NOT_BUILT=lst, MAVEN_OPTS=os.environ.get("MAVEN_OPTS", "-Xmx6g"))
    r = subprocess.run(["mvn", "-o", "-B", "-q", goal, f"-Dbuild.dir={target}", *extra], cwd=ROOT,
                       env=env, capture_output=True, text=True)
    errors = {}
    if goal == "test":
        print("\n".join(l for l in (r.stdout + r.stderr).splitlines() if not l.strip().startswith("at ")
                        or "com.alravik" in l or "com.prideria" in l)[-15000:])
    for line in (r.stdout + r.stderr).splitlines():
        m = ERR.match(line)
        if m:
            errors.setdefault(source_of(m.group(1), target), []).append(
                f"{m.group(2) or '?'}:{m.group(3) or '?'} {m.group(4)}")
    if r.returncode and not errors:
        sys.stderr.write((r.stdout + r.stderr)[-5000:])
        sys.exit("the build failed before compiling (see above)")
    return errors


def prune():
    everything = all_sources()
    excluded = set()
    target = os.path.join(ROOT, "target")
    for round_ in range(60):
        errors = compile_once(excluded, target)
        bad = set(errors) - excluded
        print(f"round {round_}: {len(everything) - len(excluded)} files in, {len(bad)} failing", flush=True)
        if not bad:
            break
        excluded |= bad
    for round_ in range(20):
        errors = compile_once(excluded, target, "test-compile")
        bad = {f for f in errors if f.startswith("src/test/")} - excluded
        print(f"tests, round {round_}: {len(bad)} test files failing", flush=True)
        if not bad:
            break
        excluded |= bad
    keep = header()
    open(LIST, "w").write("".join(keep) + "\n".join(sorted(excluded)) + "\n")
    print(f"{len(everything) - len(excluded & set(everything))} of {len(everything)} source files build")


def check(files, target, test=None):
    files = {os.path.relpath(os.path.abspath(f), ROOT) for f in files}
    # files newer than the last written list (other work in progress) stay out unless named
    rev = git("log", "-1", "--format=%H", "--", "build/not-built.txt").strip()
    known = set(git("ls-tree", "-r", "--name-only", rev).split()) if rev else set()
    excluded = (set(read_list()) | {f for f in all_sources() + test_sources() if f not in known}) - files
    if test:
        errors = compile_once(excluded, target, "test", [f"-Dtest={test}", "-Dsurefire.failIfNoSpecifiedTests=false"])
    else:
        errors = compile_once(excluded, target)
    for f in sorted(errors, key=lambda f: (f not in files, f)):
        print(("" if f in files else "[already built] ") + f)
        for e in errors[f][:40]:
            print("   " + e)
    print("no errors" if not errors else f"{len(errors)} files with errors")


if __name__ == "__main__":
    args = sys.argv[1:]
    if args[:1] == ["--check"]:
        target = f"/tmp/check-{os.getpid()}"
        if "--target" in args:
            i = args.index("--target")
            target = args[i + 1]
            del args[i:i + 2]
        test = None
        if "--test" in args:
            i = args.index("--test")
            test = args[i + 1]
            del args[i:i + 2]
        check(args[1:], target, test)
    else:
        prune()
