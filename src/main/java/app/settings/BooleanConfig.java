/*
 * Implements ConfigBase; the constructor takes a boolean but stores nothing.
 */
package app.settings;

public class BooleanConfig implements ConfigBase {

    public BooleanConfig(boolean value) {
    }
}
