/*
 * Checks the datapack the mod adds to SERVER_DATA. The pack is first in the game's list, has an id
 * and title, sits at the top, has a pack.mcmeta on disk and is required while
 * RatConfig.ratlantisEnabledByDefault is true. offer() posts an AddPackFindersEvent on the mod's
 * bus and collects every pack its sources report.
 */
package com.galnono.ratlantean.world;

import static org.junit.jupiter.api.Assertions.*;

import com.github.alexthe666.rats.RatConfig;
import galnono.TestGame;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraftforge.event.AddPackFindersEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The Abyssal Ratlantis datapack, required or not by the Rats setting. */
class RatlantisPackTest {
    @BeforeEach void reset() { TestGame.reset(); }

    static List<Pack> offer(PackType type) {
        List<Pack> out = new ArrayList<>();
        var e = new AddPackFindersEvent(type);
        TestGame.GAME.buses.get("galnono_ratlantean").post(e);
        e.sources().forEach(s -> s.m_7686_(out::add));
        return out;
    }

    @Test
    void packIsOfferedAtTheTopRequiredByTheRatsSetting() {
        Pack pack = TestGame.GAME.packs.get(PackType.SERVER_DATA).get(0);
        assertEquals("galnono_ratlantean:ratlantis_abyss", pack.m_10446_());
        assertEquals("Abyssal Ratlantis", pack.title().getString());
        assertTrue(pack.required());
        assertEquals(Pack.Position.TOP, pack.position());
        assertSame(PackSource.f_244201_, pack.source());
        assertTrue(Files.isRegularFile(pack.resources().getSource().resolve("pack.mcmeta")));
        // The setting is turned off to check that the pack is still offered but no longer
        // required. The finally block puts it back to true for later tests.
        RatConfig.ratlantisEnabledByDefault = false;
        try {
            List<Pack> off = offer(PackType.SERVER_DATA);
            assertEquals(1, off.size());
            assertEquals(pack.m_10446_(), off.get(0).m_10446_());
            assertFalse(off.get(0).required());
        } finally {
            RatConfig.ratlantisEnabledByDefault = true;
        }
        // No client resource pack is offered.
        assertTrue(offer(PackType.CLIENT_RESOURCES).isEmpty());
    }
}
