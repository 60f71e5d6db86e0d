/*
 * Prefixes each message with the plugin's name and version from its description, then writes it at
 * info level to the logger named "Minecraft".
 */
package me.Elite;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginDescriptionFile;

public class LogFile{
    
    private AllInOne plugin;
    private Logger log;
    
    public LogFile(AllInOne plugin) {
        this.plugin = plugin;
        this.log = Logger.getLogger("Minecraft");
    }
         
    private String getFormattedMessage(String message) {
        PluginDescriptionFile pdf = plugin.getDescription();
        // No space follows the colon, so a caller wanting one must start the message with it.
        return "[" + pdf.getName() + " v" + pdf.getVersion() + "]:" + message;
    }
    
    public void info(String message) {
        log.info(getFormattedMessage(message));
    }

}
