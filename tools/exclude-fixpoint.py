#!/usr/bin/env python3
"""Grows build-excludes.txt until the app compiles: builds, puts every source file that has a compile
error (and the files importing a class it declares) on the list, and again, until the build is clean.
The list is the one place that says which files are not compiled yet.   usage: tools/exclude-fixpoint.py"""
import os, re, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
excl_file = os.path.join(root, 'build-excludes.txt')
out = '/tmp/aqfit-fixpoint'
src_roots = [os.path.join(root, 'src/main/java'), os.path.join(root, 'stubs/android')]


def read_excl():
    # Ant reads "$$" in the list as "$": names with "$" stand there with "?" (one character) instead
    return [l.strip().replace('?', '$') for l in open(excl_file) if l.strip() and not l.startswith('#')]


def declared(rel):
    for r in src_roots:
        p = os.path.join(r, rel)
        if os.path.exists(p):
            txt = open(p, encoding='utf-8', errors='replace').read()
            m = re.search(r'^\s*package\s+([\w.]+)', txt, re.M)
            pkg = m.group(1) if m else ''
            names = set(re.findall(r'^(?:[\w ]*\s)?(?:class|interface|object|enum class|enum|@interface|typealias)\s+(\w+)', txt, re.M))
            names.add(os.path.basename(rel).split('.')[0])
            return {f'{pkg}.{n}' for n in names}
    return set()


def importers(fqns, all_files):
    hits = set()
    pat = re.compile(r'^import\s+(' + '|'.join(re.escape(f) for f in fqns) + r')(\W|$)', re.M)
    for rel, path in all_files.items():
        try:
            if pat.search(open(path, encoding='utf-8', errors='replace').read()):
                hits.add(rel)
        except OSError:
            pass
    return hits


def all_sources():
    files = {}
    for r in src_roots:
        for d, _, fs in os.walk(r):
            for f in fs:
                if f.endswith(('.kt', '.java')):
                    p = os.path.join(d, f)
                    files[os.path.relpath(p, r)] = p
    return files


for it in range(1, 60):
    env = dict(os.environ, MAVEN_OPTS=os.environ.get('MAVEN_OPTS_FIX', '-Xmx4g'))
    r = subprocess.run(['mvn', '-B', '-o', '-q', '-pl', 'app', 'test-compile', f'-Daqfit.buildDir={out}'] + sys.argv[1:],
                       cwd=root, env=env, capture_output=True, text=True)
    log = r.stdout + r.stderr
    open(out + '.log', 'w').write(log)
    if r.returncode == 0:
        print(f'fixpoint: clean after {it} builds, {len(read_excl())} files excluded')
        break
    bad = set(re.findall(r'src-main/([^\s:\'"]+?\.(?:kt|java))', '\n'.join(
        l for l in log.splitlines() if 'ERROR' in l or l.startswith('e:') or 'error:' in l)))
    excl = read_excl()
    bad -= set(excl)
    if not bad:
        print('fixpoint: build fails without a source file to blame; see', out + '.log')
        sys.exit(1)
    files = all_sources()
    fq = set()
    for b in bad:
        fq |= declared(b)
    extra = importers(fq, files) - bad - set(excl) if fq else set()
    with open(excl_file, 'a') as f:
        for b in sorted(bad | extra):
            f.write(b.replace('$', '?') + '\n')
    print(f'fixpoint: build {it}: {len(bad)} files with errors, {len(extra)} importers; {len(read_excl())} excluded')
else:
    sys.exit(1)
