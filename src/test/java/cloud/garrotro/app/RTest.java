/*
 * Checks the integer constants nested in R with JUnit tests: two fixed values, then, by reflection
 * over every nested class, that each value's top byte is 0x7f, that all fields of one nested class
 * share the byte at bits 16 to 23, that no two nested classes share that byte, and that no value
 * repeats.
 */
package cloud.garrotro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void callerReadsTheIdWrittenForAResource() {
        assertEquals(0x7f12001f, R.string.app_name);
        assertEquals(0x7f13000d, R.style.AppTheme);
    }

    @Test
    public void idsFollowPackageTypeEntryLayout() throws IllegalAccessException {
        Map<Integer, String> kindOfType = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> kind : R.class.getDeclaredClasses()) {
            Integer type = null;
            for (Field field : kind.getDeclaredFields()) {
                int id = field.getInt(null);
                String name = kind.getSimpleName() + "." + field.getName();
                // Example: 0x7f12001f >>> 16 is 0x7f12, and masking with 0xff leaves the type byte
                // 0x12.
                int typeByte = (id >>> 16) & 0xff;
                assertEquals(name, 0x7f, id >>> 24);
                if (type == null) {
                    type = typeByte;
                    // put returns the nested class that already claimed this byte, so a non-null
                    // result fails the next assertion.
                    String other = kindOfType.put(type, kind.getSimpleName());
                    assertNull(name + " shares its type byte with " + other, other);
                }
                assertEquals(name, (int) type, typeByte);
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
        // Stops the test from passing with nothing checked when no nested fields are found.
        assertFalse("no ids read", ids.isEmpty());
    }
}
