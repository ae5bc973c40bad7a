/*
 * Checks each dump mode and the pack apply against the test mods, where alpha has no zh_tw file
 * and beta lacks only beta.d.
 */
package com.lo.lo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import org.junit.jupiter.api.*;

/**
 * Name order matters: b_ loads the dump that a_ leaves behind.
 */
@TestMethodOrder(MethodOrderer.MethodName.class)
class DumpTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start("enableAutoGeneration = false");
    }

    @Test
    void a_eachModeDumpsItsEntries() throws Exception {
        assertNull(Game.read("Translation/zh_tw.json"));
        Game.type("/lo dump must");
        // must takes the whole namespace that has no zh_tw file; part takes only beta's missing
        // key.
        assertEquals("alpha.a alpha.b", keys());
        Game.type("/lo dump part");
        assertEquals("beta.d", keys());
        assertTrue(Game.type("/lo dump all").contains("Dumped 3"));
        assertEquals("alpha.a alpha.b beta.d", keys());
    }

    @Test
    void b_applyEnablesThePack() throws Exception {
        // No pack folder exists yet.
        assertTrue(Game.type("/lo apply").contains("run /lo translate first"));
        Map<String, String> batch = TranslationGenerator.loadSimpleMap(Game.dir.resolve("Translation/zh_tw.json"));
        TranslationGenerator.distributeBatch(batch, "zh_tw");
        assertTrue(Game.type("/lo apply").contains("Translations applied."));
        assertTrue(Game.read("options.txt").contains("file/LoTranslation"));

        // Once the pack holds every key nothing is missing, and the planted {} shows that an empty
        // result does not overwrite the dump.
        Game.write("Translation/zh_tw.json", "{}");
        assertTrue(Game.type("/lo dump all").contains("No missing translations found."));
        assertEquals("{}", Game.read("Translation/zh_tw.json"));
    }

    private static String keys() throws Exception {
        return String.join(" ", TranslationGenerator.loadSimpleMap(Game.dir.resolve("Translation/zh_tw.json")).keySet());
    }
}
