/*
 * Runs CommandTax through the stub server's play method with scripted lines and compares
 * everything printed, with colour codes and the [CommandTax] prefix removed. The tests share the
 * config file under plugins/CommandTax, which clean deletes after each test along with the novault
 * property.
 */
package org.drarevo.CommandTax;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.drarevo.Utils.UpdateChecker;
import org.junit.After;
import org.junit.Test;

public class CommandTaxTest {
    private File config = new File("plugins/CommandTax/config.yml");
    private ByteArrayOutputStream out = new ByteArrayOutputStream();
    private CommandTax plugin = new CommandTax();

    private void write(String text) throws Exception {
        Files.write(config.toPath(), text.getBytes());
    }

    private String play(String... lines) throws Exception {
        System.setOut(new PrintStream(out));
        for (String line : lines) {
            plugin.play(line);
        }
        // The pattern drops the section sign and the code character after it, so "§aCharged"
        // becomes "Charged".
        return out.toString().replaceAll("\u00a7.", "").replace("[CommandTax] ", "");
    }

    @After
    public void clean() {
        System.clearProperty("novault");
        // The file goes first and plugins goes last because File.delete removes only empty
        // directories.
        config.delete();
        config.getParentFile().delete();
        new File("plugins").delete();
    }

    @Test
    public void taxesFollowTheConfigThatOnlyAPermittedReloadRereads() throws Exception {
        plugin.onEnable();
        write("{Commands: [h, home], CommandTax: {h: 0.5, home: 0.1}}");
        // Alice's balance falls from 100 to 90 at 10%, then from 90 to 45 and from 45 to 40.5. Her
        // own reload prints nothing because the stub grants permissions only to names starting
        // with op:.
        assertEquals("[Economy] alice has 90.0\n[alice] Charged 10.0% for home command.\n[op:bob] Config Reloaded.\n[Economy] alice has 45.0\n[Economy] alice has 40.5\n",
                play("alice /home", "alice /commandtax reload", "op:bob /commandtax reload", "alice /warp", "alice /home set"));
    }

    @Test
    public void withoutVaultNothingIsTaxed() throws Exception {
        // While novault is set, the stub's getRegistration returns null, so the plugin has no
        // economy to charge.
        System.setProperty("novault", "");
        plugin.onEnable();
        assertEquals("", play("alice /home"));
    }

    @Test
    public void joinTellsOfANewerFile() throws Exception {
        plugin.onEnable();
        write("<item><title>CommandTax v1.0</title></item>");
        // A matching v1.0 title and an unreadable file:none URL both give false.
        assertEquals(false, new UpdateChecker(plugin, "file:" + config).updateNeeded());
        assertEquals(false, new UpdateChecker(plugin, "file:none").updateNeeded());
        write("<item><title>CommandTax v1.1</title></item>");
        plugin.updateNeeded = new UpdateChecker(plugin, "file:" + config).updateNeeded();
        assertEquals("[op:bob] Update released!\n[op:bob] http://dev.bukkit.org/server-mods/commandtax/files/\n", play("join alice", "join op:bob"));
    }
}
