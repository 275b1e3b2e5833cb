/*
 * Rewrites compiled class files in place so that Android Support Library names become their
 * AndroidX replacements. main walks the given directories for .class files and skips any whose
 * bytes hold neither the slash nor the dot form of the package. rewrite handles the rest: it
 * passes each constant pool string through map and returns null when none changed, so that file is
 * left alone.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * What Gradle's Jetifier does for old AARs: class files that still name the Android Support Library
 * (android.support.*) are rewritten to name the AndroidX classes that replaced it. Only the
 * constant pool's UTF-8 entries change (class names, descriptors, string constants).
 *
 *   java tools/Jetify.java DIR...      (only the folders of the libraries that need it: AndroidX
 *                                       itself keeps some android.support names on purpose)
 */
public class Jetify {
  /** longest prefix first */
  static final String[][] MAP = {
    {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
    {"android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"},
    {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
    {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
    {"android/support/v4/app/DialogFragment", "androidx/fragment/app/DialogFragment"},
    {"android/support/v4/app/ListFragment", "androidx/fragment/app/ListFragment"},
    {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    {"android/support/annotation/", "androidx/annotation/"},
    {"android/support/v4/view/", "androidx/core/view/"},
    {"android/support/v4/content/", "androidx/core/content/"},
    {"android/support/v4/app/", "androidx/core/app/"},
  };

  public static void main(String[] args) throws IOException {
    List<Path> files = new ArrayList<>();
    for (String dir : args) {
      // Arguments that are not existing directories are skipped silently.
      if (!Files.isDirectory(Paths.get(dir))) continue;
      try (Stream<Path> s = Files.walk(Paths.get(dir))) {
        s.filter(p -> p.toString().endsWith(".class")).forEach(files::add);
      }
    }
    int changed = 0;
    for (Path f : files) {
      byte[] in = Files.readAllBytes(f);
      // A byte search rules files out before any parsing; the dotted form catches string constants
      // such as reflective class names.
      if (!contains(in, "android/support/".getBytes()) && !contains(in, "android.support.".getBytes())) continue;
      byte[] out = rewrite(in);
      if (out != null) { Files.write(f, out); changed++; }
    }
    System.out.println("jetify: " + changed + " classes rewritten to AndroidX names");
  }

  static boolean contains(byte[] a, byte[] b) {
    outer:
    for (int i = 0; i + b.length <= a.length; i++) {
      for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
      return true;
    }
    return false;
  }

  static String map(String s) {
    // Pass 0 maps slash-separated internal names, pass 1 the same pairs in dotted form.
    for (int dot = 0; dot < 2; dot++) {
      // Every pair is applied in order, so specific classes must come before their package
      // prefixes; with the prefix first, android/support/v4/view/ViewPager would become
      // androidx/core/view/ViewPager.
      for (String[] m : MAP) {
        String from = dot == 0 ? m[0] : m[0].replace('/', '.');
        String to = dot == 0 ? m[1] : m[1].replace('/', '.');
        s = s.replace(from, to);
      }
    }
    return s;
  }

  /** Copies the class file, mapping each CONSTANT_Utf8; null when nothing changed. */
  static byte[] rewrite(byte[] b) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length + 256);
    DataOutputStream out = new DataOutputStream(bos);
    out.writeInt(in.readInt());          // magic
    out.writeShort(in.readUnsignedShort()); // minor
    out.writeShort(in.readUnsignedShort()); // major
    int count = in.readUnsignedShort();
    out.writeShort(count);
    boolean changed = false;
    // Pool indices run from 1 to count-1, and tags 5 and 6 take two slots each, hence the extra
    // i++.
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        case 1: {
          // readUTF and writeUTF use the same length-prefixed modified UTF-8 as CONSTANT_Utf8
          // entries; a mapped string over 65535 encoded bytes makes writeUTF throw.
          String s = in.readUTF();
          String m = map(s);
          changed |= !m.equals(s);
          out.writeUTF(m);
          break;
        }
        case 3: case 4: out.writeInt(in.readInt()); break;
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        // Other tags are copied by their fixed payload width, which must be exact or every later
        // entry is misread.
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        default: throw new IOException("unknown constant pool tag " + tag);
      }
    }
    if (!changed) return null;
    // The entry count is unchanged, so pool indices used later stay valid even though string
    // lengths changed.
    in.transferTo(out);
    out.flush();
    return bos.toByteArray();
  }
}
