/*
 * Checks a feed at the given URL for a release whose version differs from the running plugin's
 * version. Any failure is logged and reported as no update needed.
 */
package org.drarevo.Utils;

import javax.xml.xpath.XPathFactory;

import org.drarevo.CommandTax.CommandTax;
import org.xml.sax.InputSource;

public class UpdateChecker {

    private CommandTax plugin;
    private String url;

    public UpdateChecker(CommandTax plugin, String url) {
        this.plugin = plugin;
        this.url = url;
    }

    public boolean updateNeeded() {
        try {
            // The title "CommandTax v1.1" becomes "1.1", so any mismatch, higher or lower, counts
            // as an update.
            return !XPathFactory.newInstance().newXPath().evaluate("//item/title", new InputSource(url)).replaceAll("[A-Za-z ]", "").equals(plugin.getDescription().getVersion());
        } catch (Exception e) {
            CommandTax.log.warning("[CommandTax] Update check failed: " + e);
            return false;
        }
    }
}
