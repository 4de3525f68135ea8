package app.ads;

import kotlinx.serialization.KSerializer;

/** A kotlinx KSerializer under this package's name. */
public interface ProtoSerializer extends KSerializer {
}
