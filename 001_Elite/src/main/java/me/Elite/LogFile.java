/*
 * Wraps the server's "Minecraft" logger so that each info message is prefixed with the plugin's
 * name and version.
 */
package me.Elite;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginDescriptionFile;

public class LogFile{

    private AllInOne plugin;
    private Logger log;

    public LogFile(AllInOne plugin) {
        this.plugin = plugin;
        log = Logger.getLogger("Minecraft");
    }

    private String getFormattedMessage(String message) {

        PluginDescriptionFile pdf = plugin.getDescription();

        // There is no space after the colon, so info("x") logs "[name version]:x".
        return "[" + pdf.getName() + " " + pdf.getVersion() + "]:" + message;
    }

    public void info(String message) {
        log.info(getFormattedMessage(message));
    }
}
