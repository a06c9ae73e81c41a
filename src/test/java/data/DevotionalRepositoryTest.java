/*
 * Checks, under Robolectric with the application context, that DevotionalRepository returns the
 * message, reflection and prayer stored for a day and month pair, and null for a date with no
 * entry.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import model.DevotionalEntry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DevotionalRepositoryTest {

    @Test
    public void readsTheEntryOfTheDateFromHarpaDbAndNullWhenThereIsNone() {
        DevotionalRepository repository = new DevotionalRepository(RuntimeEnvironment.getApplication());

        DevotionalEntry entry = repository.getDevotional("5", "3");
        assertEquals("Mensagem do dia 5/3", entry.getMessage());
        assertEquals("Reflexão do dia 5/3", entry.getReflection());
        assertEquals("Oração do dia 5/3", entry.getPrayer());

        // Day 32 of month 13 is no calendar date, so the lookup must find no entry and give null
        // instead of throwing.
        assertNull(repository.getDevotional("32", "13"));
    }
}
