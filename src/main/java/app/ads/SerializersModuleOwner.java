/*
 * Single-method interface for any object that supplies a kotlinx SerializersModule.
 */
package app.ads;

import kotlinx.serialization.modules.SerializersModule;

public interface SerializersModuleOwner {
    SerializersModule getSerializersModule();
}
