/*
 * Reads the generated R and BuildConfig classes by reflection to check that every R resource id
 * has the 0x7f top byte, one type prefix per nested class and dense entry numbers, and that
 * BuildConfig's identity matches the package.
 */
package com.norrarel.bear;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.*;
import org.junit.Test;

public class BuildTest {

  @Test
  public void resourceIdsAreNumberedFromZeroUnderOneTypeEach() throws Exception {
    Set<Integer> prefixes = new HashSet<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      Set<Integer> prefix = new HashSet<>();
      Set<Integer> entries = new HashSet<>();
      Field[] fields = type.getFields();
      for (Field field : fields) {
        int id = field.getInt(null);
        // The top byte is the package part, so 0x7f020003 >>> 24 gives 0x7f.
        assertEquals(field.getName(), 0x7f, id >>> 24);
        prefix.add(id >>> 16);
        entries.add(id & 0xffff);
      }
      assertEquals(type.getName(), 1, prefix.size());
      // addAll is false when this prefix was already seen, so two types sharing one fail.
      assertTrue(type.getName(), prefixes.addAll(prefix));
      // For n fields the entries must cover 0 to n-1, so a duplicate leaves a gap and fails.
      for (int entry = 0; entry < fields.length; entry++) {
        assertTrue(type.getName() + " " + entry, entries.contains(entry));
      }
    }
  }

  @Test
  public void buildConfigIsOneReleaseIdentity() {
    assertEquals(R.class.getPackage().getName(), BuildConfig.APPLICATION_ID);
    assertEquals(BuildConfig.class.getPackage().getName(), BuildConfig.APPLICATION_ID);
    // Fails only for a release build with DEBUG set.
    assertFalse("release".equals(BuildConfig.BUILD_TYPE) && BuildConfig.DEBUG);
  }
}
