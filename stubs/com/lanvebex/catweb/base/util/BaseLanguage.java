/* Stand-in of the portal's framework: its texts, from Widgets.properties and Messages.properties beside this file. */
package com.lanvebex.catweb.base.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The portal's texts, looked up by key; the key itself when missing.
 */
public class BaseLanguage
{
    private static final Properties widgets = load("Widgets.properties");
    private static final Properties messages = load("Messages.properties");

    private static Properties load(String file)
    {
        Properties texts = new Properties();
        try (InputStream in = BaseLanguage.class.getResourceAsStream(file))
        {
            texts.load(in);
        }
        catch (IOException e)
        {
            throw new IllegalStateException("Can't read " + file, e);
        }
        return texts;
    }

    public static String getWidgetsString(String key)
    {
        return widgets.getProperty(key, key);
    }

    public static String getMessagesString(String key)
    {
        return messages.getProperty(key, key);
    }
}
