/*
 * Starts with a non-boolean config value and checks that it is rewritten to true, and that the
 * first join dumps must entries and offers consent.
 */
package com.lo.lo;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.*;

class JoinTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start("enableAutoGeneration = \"maybe\"");
    }

    @Test
    void modLoadsAndCorrectsItsConfig() throws Exception {
        assertTrue(Game.read("config/lo-client.toml").contains("enableAutoGeneration = true"));
    }

    @Test
    void firstJoinDumpsMustEntriesAndAsksForConsent() throws Exception {
        String dump = Game.read("Translation/zh_tw.json");
        assertTrue(dump.contains("\"alpha.a\": \"Apple\"") && dump.contains("alpha.b"));
        assertFalse(dump.contains("beta."));
        assertTrue(String.join("\n", Main.printed).contains("{/lo_open_consent}"));

        // A later join must not dump again, so the planted {} has to survive.
        Game.write("Translation/zh_tw.json", "{}");
        Main.join();
        Main.idle();
        assertEquals("{}", Game.read("Translation/zh_tw.json"));
    }
}
