// Build helper run by Maven (maven-antrun-plugin <java sourcefile=...>, phase generate-sources) as a
// JDK 11+ single-file program:   java tools/AarPrep.java key=value ...   (keys: see pom.xml)
// 1. unzips every AAR listed by dependency:build-classpath into target/aar/<file name>/ and rewrites
//    the aapt2-only syntax of their res/ into aapt-v1 syntax (see sanitize*)
// 2. unzips their classes.jar + libs/*.jar into target/classes (test-scope AARs: target/test-classes)
// 3. runs aapt v1 once: app R.java + R.txt + the packaged resources (.ap_) holding the manifest,
//    app res (library res merged as overlays) and the merged assets
// 4. writes an R.java for every library whose R.txt is non-empty, holding that library's symbols
//    with the app's final IDs (like the Android Gradle plugin)
// 5. writes com/android/tools/test_config.properties for Robolectric (Robolectric 4.18.1 reads
//    android_merged_manifest, android_resource_apk and android_custom_package; assets come from the .ap_)
// Skips all work when no input changed since the last run.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Every method is a static helper called from main, which runs the five numbered steps in order.
 * The only shared state is the opt map. A failing aapt run ends the JVM with status 1 instead of
 * throwing.
 */
public class AarPrep {
  /**
   * Holds the key=value arguments parsed once at the start of main. req reads this map, and
   * explode also uses it to look up the "self" path for each AAR.
   */
  static final Map<String, String> opt = new HashMap<>();

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      int i = a.indexOf('=');
      // The key ends at the first '=', so a value may itself contain '='. A later argument with
      // the same key replaces an earlier one.
      opt.put(a.substring(0, i), a.substring(i + 1));
    }
    Path target = Paths.get(req("target"));
    Path classes = Paths.get(req("classes")), testClasses = Paths.get(req("testClasses"));
    Path gen = Paths.get(req("gen")), apk = Paths.get(req("apk"));
    Path manifest = Paths.get(req("manifest")), res = Paths.get(req("res")), assets = Paths.get(req("assets"));
    Path config = testClasses.resolve("com/android/tools/test_config.properties");
    String aapt = opt.getOrDefault("aapt", "aapt"), appPackage = req("package");
    // Each of these arguments names a file that holds a path-separator list. readList returns an
    // empty list when that file does not exist.
    List<Path> mainAars = readList(req("mainAars")), testAars = readList(req("testAars"));

    // ---- up-to-date check
    StringBuilder fp = new StringBuilder(String.join("\n", args)).append('\n');
    // The fingerprint is the full argument text plus the path, size and modification time of every
    // file under these inputs. Because this script (self) is included, editing the script forces a
    // full rerun.
    for (Path p : new Path[] {manifest, res, assets, Paths.get(req("self"))}) fingerprint(p, fp);
    for (Path p : mainAars) fingerprint(p, fp);
    for (Path p : testAars) fingerprint(p, fp);
    Path stamp = target.resolve("aar-prep.stamp");
    // A matching stamp is not enough on its own. The .ap_, the test config, the gen directory and
    // the .aar-classes marker must also exist, so a clean that removed target/classes still reruns
    // the work.
    if (Files.exists(stamp) && Files.readString(stamp).equals(fp.toString()) && Files.exists(apk)
        && Files.exists(config) && Files.isDirectory(gen) && Files.exists(classes.resolve(".aar-classes"))) {
      System.out.println("AarPrep: up to date");
      return;
    }
    // The stamp is removed first and written again only as the last statement of main. A run that
    // fails partway therefore leaves no stamp, and the next run redoes everything.
    Files.deleteIfExists(stamp);

    // ---- 1 + 2: AARs
    Path aarRoot = target.resolve("aar");
    List<String> resDirs = new ArrayList<>();
    List<Path> assetDirs = new ArrayList<>();
    // LinkedHashMap keeps Maven order, and putIfAbsent at 306 keeps the first AAR when two declare
    // the same manifest package.
    Map<String, Path> libSymbols = new LinkedHashMap<>();
    for (Path aar : mainAars) {
      Path dir = explode(aar, aarRoot);
      unzipJars(dir, classes);
      if (hasFiles(dir.resolve("res"))) resDirs.add(dir.resolve("res").toString());
      if (hasFiles(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
      Path rtxt = dir.resolve("R.txt");
      // Only AARs with a non-empty R.txt get an R class. The map key is the package attribute of
      // that AAR's own AndroidManifest.xml.
      if (Files.exists(rtxt) && Files.size(rtxt) > 0) libSymbols.putIfAbsent(manifestPackage(dir), rtxt);
    }
    // This marker is written only after every main AAR's classes are unpacked, and its presence is
    // one of the up-to-date conditions.
    Files.writeString(classes.resolve(".aar-classes"), "");
    // Test AARs contribute classes only. Their res, assets and R.txt never reach aapt.
    for (Path aar : testAars) unzipJars(explode(aar, aarRoot), testClasses);

    // Each path-separator entry of include becomes one -I argument at 326.
    List<String> includes = new ArrayList<>(Arrays.asList(req("include").split(File.pathSeparator)));

    // ---- 3: aapt
    Path mergedAssets = target.resolve("merged-assets"), symbols = target.resolve("r-txt");
    deleteTree(mergedAssets);
    // Both outputs are rebuilt from scratch, so assets or R files of AARs dropped since the last
    // run do not linger.
    deleteTree(gen);
    Files.createDirectories(gen);
    Files.createDirectories(symbols);
    // one -A directory: library assets, then app assets on top (same result as several -A, without
    // aapt's "overwriting" warnings)
    for (Path d : assetDirs) copyTree(d, mergedAssets);
    // copyTree replaces existing files, so the app assets, copied last, win over any library file
    // with the same relative path.
    if (Files.isDirectory(assets)) copyTree(assets, mergedAssets);
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", manifest.toString(), "-J", gen.toString(),
        "--output-text-symbols", symbols.toString(), "-F", apk.toString()));
    for (String inc : includes) { cmd.add("-I"); cmd.add(inc); }
    cmd.add("-S"); cmd.add(res.toString()); // first -S wins: app, then libraries in Maven order
    for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
    // -A is added only when something was copied. With no library or app assets, mergedAssets is
    // never created.
    if (Files.isDirectory(mergedAssets)) { cmd.add("-A"); cmd.add(mergedAssets.toString()); }
    run(cmd, target.resolve("aapt-command.txt"));

    // ---- 4: library R classes
    libSymbols.remove(appPackage);
    // symbols/R.txt is the text symbol file aapt wrote through --output-text-symbols, holding the
    // app's final IDs.
    writeLibraryRs(symbols.resolve("R.txt"), libSymbols, gen);

    // ---- 5: Robolectric build-system properties
    Files.createDirectories(config.getParent());
    Properties props = new Properties();
    // Absolute paths let Robolectric find the files whatever working directory the tests run in.
    props.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    props.setProperty("android_custom_package", appPackage);
    try (Writer w = Files.newBufferedWriter(config)) { props.store(w, "written by tools/AarPrep.java"); }
    Files.writeString(stamp, fp.toString());
  }

  static String req(String k) {
    String v = opt.get(k);
    // main calls req for every required key before it writes any file, so a forgotten argument
    // fails early.
    if (v == null) throw new IllegalArgumentException("missing argument " + k + "=...");
    return v;
  }

  static void fingerprint(Path p, StringBuilder fp) throws IOException {
    // A missing input is recorded as "path -", so its later appearance changes the fingerprint.
    if (p == null || !Files.exists(p)) { fp.append(p).append(" -\n"); return; }
    try (var s = Files.walk(p)) {
      // Sorting fixes the walk order, so identical inputs always give the same text and a matching
      // stamp.
      for (Path f : (Iterable<Path>) s.sorted()::iterator)
        if (Files.isRegularFile(f)) fp.append(f).append(' ').append(Files.size(f)).append(' ')
            .append(Files.getLastModifiedTime(f).toMillis()).append('\n');
    }
  }

  // libandroidfw warnings that do not stop the build
  static final Pattern NOISE = Pattern.compile("is beyond type entryCount|entry count inconsistent"
      + "|Entry identifier 0x[0-9a-f]+ is larger than entry count|Package not found for resource #01");

  /** Runs a command, hiding the NOISE lines. */
  static void run(List<String> cmd, Path log) throws Exception {
    // The command line is saved before running so that the failure message at 378 can point to it.
    Files.writeString(log, String.join(" ", cmd) + "\n");
    // Merging stderr into stdout lets one reader drain all output before waitFor, so aapt cannot
    // stall on a full pipe.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    List<String> out = new ArrayList<>();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      for (String line; (line = r.readLine()) != null; )
        if (!NOISE.matcher(line).find() && !line.isBlank()) out.add(line);
    }
    boolean failed = p.waitFor() != 0;
    // stderr: Ant logs it at error level, so `mvn -q` still shows it
    for (String line : out) (failed ? System.err : System.out).println(line);
    if (failed) {
      System.err.println("AarPrep: aapt failed; full command line in " + log);
      System.exit(1);
    }
  }

  static List<Path> readList(String file) throws IOException {
    List<Path> out = new ArrayList<>();
    Path f = Paths.get(file);
    if (!Files.exists(f)) return out;
    // trim drops a trailing newline from the list file, and blank entries between adjacent
    // separators are skipped.
    for (String s : Files.readString(f).trim().split(File.pathSeparator)) if (!s.isBlank()) out.add(Paths.get(s.trim()));
    return out;
  }

  /** Unzips an AAR to aarRoot/<file name without .aar> and sanitizes its res/, unless already done. */
  static Path explode(Path aar, Path aarRoot) throws IOException {
    // For example, foo-1.2.aar unpacks to aarRoot/foo-1.2. Only a trailing .aar is removed.
    Path dir = aarRoot.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
    Path done = dir.resolve(".unzipped");
    // The directory is reused only while .unzipped is at least as new as both the AAR and this
    // script, so a change to the sanitize rules re-explodes every AAR.
    if (Files.exists(done) && Files.getLastModifiedTime(done).compareTo(Files.getLastModifiedTime(aar)) >= 0
        && Files.getLastModifiedTime(done).compareTo(Files.getLastModifiedTime(Paths.get(req("self")))) >= 0) return dir;
    deleteTree(dir);
    unzip(Files.newInputStream(aar), dir, n -> true);
    // This ensures dir exists even for an archive with no file entries, so writing the marker
    // still succeeds.
    Files.createDirectories(dir);
    sanitize(dir.resolve("res"));
    // The marker is written last, so an interrupted unzip or sanitize leaves no marker and the
    // directory is deleted and redone next time.
    Files.writeString(done, aar.toString());
    return dir;
  }

  static void unzipJars(Path dir, Path dest) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
    if (Files.isDirectory(dir.resolve("libs")))
      try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) { ds.forEach(jars::add); }
    for (Path j : jars)
      unzip(Files.newInputStream(j), dest, n -> !n.startsWith("META-INF/") || n.startsWith("META-INF/services/"));
  }

  interface Filter { boolean keep(String name); }

  static void unzip(InputStream in, Path dest, Filter f) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        if (e.isDirectory() || !f.keep(e.getName())) continue;
        Path out = dest.resolve(e.getName()).normalize();
        // After normalizing, the entry must stay under dest. A name such as ../x throws instead of
        // writing outside the directory.
        if (!out.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
        Files.createDirectories(out.getParent());
        // Files.copy reads from z only up to the end of the current entry, so the loop can move on
        // to the next one.
        Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  // ---------------------------------------------------------------- aapt2 -> aapt v1 rewrites
  static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  /**
   * For example, <dimen name="w">30%p</dimen> matches with group 2 = 30%p. A plain number without
   * % does not match and stays a dimen.
   */
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
  static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
  /**
   * The two alternatives cover both attribute orders. Exactly one of group 1 and group 2 is set,
   * which 469 relies on.
   */
  static final Pattern ID_DECL = Pattern.compile("<item\\s+type=\"id\"\\s+name=\"([^\"]+)\"|<item\\s+name=\"([^\"]+)\"\\s+type=\"id\"");
  /**
   * The leading whitespace is part of the match, so deleting a definition also deletes its
   * indentation. A body cannot contain '<'.
   */
  static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  static void sanitize(Path res) throws IOException {
    if (!Files.isDirectory(res)) return;
    List<Path> xml = new ArrayList<>();
    try (var s = Files.walk(res)) { s.filter(f -> f.toString().endsWith(".xml")).sorted().forEach(xml::add); }
    // <macro name="x">body</macro> (material >= 1.6): inline every @macro/x, drop the definitions
    Map<String, String> macros = new HashMap<>();
    // All files are scanned before any rewriting, because a reference may sit in a different file
    // from its definition. A name defined twice keeps the body from the later file in sorted
    // order.
    for (Path f : xml) {
      Matcher m = MACRO_DEF.matcher(Files.readString(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    Set<String> plusIds = new TreeSet<>(), declaredIds = new HashSet<>();
    for (Path f : xml) {
      String s = Files.readString(f), t = s;
      // Files count as values files by their directory name, so values-v21 and values-night
      // qualify too.
      boolean values = f.getParent().getFileName().toString().startsWith("values");
      if (!macros.isEmpty()) {
        t = MACRO_DEF.matcher(t).replaceAll("");
        // Substitution repeats because an inlined body may contain another @macro reference. After
        // 10 rounds any remaining references stay as they are.
        for (int depth = 0; depth < 10 && MACRO_REF.matcher(t).find(); depth++)
          t = MACRO_REF.matcher(t).replaceAll(r -> {
            String body = macros.get(r.group(1));
            if (body == null) throw new IllegalStateException("undefined " + r.group() + " in " + f);
            // quoteReplacement copies a $ or \ in the body literally instead of reading it as a
            // group reference.
            return Matcher.quoteReplacement(body);
          });
      }
      if (values) {
        // <id name="x"/> shorthand -> <item type="id" name="x"/>
        t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
        // <dimen name="x">30%</dimen> (aapt2 stores a fraction) -> explicit fraction item
        t = FRACTION_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // <attr name="android:foo" format="..."/> in a declare-styleable: aapt v1 calls it a redefinition
        t = ATTR_TAG.matcher(t).replaceAll(r -> Matcher.quoteReplacement(r.group().contains("name=\"android:")
            ? r.group().replaceAll("\\sformat=\"[^\"]*\"", "") : r.group()));
        Matcher m = ID_DECL.matcher(t);
        while (m.find()) declaredIds.add(m.group(1) != null ? m.group(1) : m.group(2));
      } else {
        // @+id names are collected only from non-values files such as layouts and menus.
        Matcher m = PLUS_ID.matcher(t);
        while (m.find()) plusIds.add(m.group(1));
      }
      // A file is written only when its text changed, so untouched files keep their timestamps.
      if (!t.equals(s)) Files.writeString(f, t);
    }
    // aapt v1 rejects @id/x when @+id/x only appears in a file it compiles later: declare them all
    plusIds.removeAll(declaredIds);
    // For example, layouts using @+id/a and @+id/b, with b already declared in values, produce one
    // item, for a. TreeSet keeps the generated file in sorted, stable order.
    if (plusIds.isEmpty()) return;
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : plusIds) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
    Files.createDirectories(res.resolve("values"));
    Files.writeString(res.resolve("values/aapt1-ids.xml"), sb.append("</resources>\n").toString());
  }

  // ---------------------------------------------------------------- library R classes
  static void writeLibraryRs(Path appSymbols, Map<String, Path> libs, Path gen) throws IOException {
    Map<String, String[]> app = new HashMap<>(); // "type name" -> {javaType, type, name, value}
    for (String line : Files.readAllLines(appSymbols)) {
      // The limit of 4 keeps a styleable array value such as "{ 0x1, 0x2 }" whole in p[3].
      String[] p = line.split(" ", 4);
      if (p.length == 4) app.put(p[1] + " " + p[2], p);
    }
    for (Map.Entry<String, Path> lib : libs.entrySet()) {
      Map<String, StringBuilder> types = new TreeMap<>();
      int missing = 0;
      for (String line : Files.readAllLines(lib.getValue())) {
        String[] p = line.split(" ", 4);
        if (p.length < 4) continue;
        // Symbols are matched by type and name only. The library's own IDs are ignored, and the
        // app's Java type and final value are written.
        String[] v = app.get(p[1] + " " + p[2]);
        if (v == null) { missing++; continue; }
        // TreeMap groups the symbols by resource type in sorted order, and each type becomes one
        // nested class.
        types.computeIfAbsent(v[1], k -> new StringBuilder())
            .append("    public static final ").append(v[0]).append(' ').append(v[2]).append(" = ").append(v[3]).append(";\n");
      }
      if (missing > 0) System.out.println("AarPrep: " + lib.getKey() + ": " + missing + " symbols of its R.txt (from the dependency versions it was built with) are not in the merged resources: skipped");
      StringBuilder java = new StringBuilder("/* generated by tools/AarPrep.java */\npackage ").append(lib.getKey()).append(";\n\npublic final class R {\n");
      types.forEach((type, body) -> java.append("  public static final class ").append(type).append(" {\n").append(body).append("  }\n"));
      // For example, package a.b gives gen/a/b/R.java, next to the app's R.java under the same -J
      // root.
      Path out = gen.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, java.append("}\n"));
    }
  }

  // ---------------------------------------------------------------- small file utilities
  static String manifestPackage(Path dir) throws Exception {
    var doc = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(dir.resolve("AndroidManifest.xml").toFile());
    String pkg = doc.getDocumentElement().getAttribute("package");
    // A library manifest without a package attribute stops the build, because its R class could
    // not be placed.
    if (pkg.isEmpty()) throw new IllegalStateException("no package= in " + dir.resolve("AndroidManifest.xml"));
    return pkg;
  }

  static boolean hasFiles(Path d) throws IOException {
    if (!Files.isDirectory(d)) return false;
    // A directory holding only empty subdirectories counts as empty, so it is passed neither as -S
    // nor as -A.
    try (var s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
  }

  static void copyTree(Path from, Path to) throws IOException {
    try (var s = Files.walk(from)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        if (!Files.isRegularFile(p)) continue;
        Path out = to.resolve(from.relativize(p).toString());
        Files.createDirectories(out.getParent());
        Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    // Reverse path order deletes children before their parent, so each directory is empty when its
    // turn comes.
    try (var s = Files.walk(d)) { s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
  }
}
