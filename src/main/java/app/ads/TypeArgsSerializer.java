/*
 * Produces a ProtoSerializer from a list of serializers for a type's arguments. SingleSerializer
 * ignores the list and returns its fixed serializer. ProviderSerializer passes the list to its
 * function and casts the function's result to ProtoSerializer.
 */
package app.ads;

import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class TypeArgsSerializer {
    /**
     * The marker argument is unused; this constructor only delegates to the no-arg one.
     */
    public TypeArgsSerializer(ConstructorMarker marker) {
        this();
    }

    public TypeArgsSerializer() {
    }

    public abstract ProtoSerializer resolve(List list);

    public static final class SingleSerializer extends TypeArgsSerializer {
        public final ProtoSerializer serializer;

        public SingleSerializer(ProtoSerializer serializer) {
            super(null);
            Intrinsics.checkNotNullParameter(serializer, "serializer");
            this.serializer = serializer;
        }

        public final ProtoSerializer getSerializer() {
            return serializer;
        }

        @Override
        public ProtoSerializer resolve(List typeArgumentsSerializers) {
            Intrinsics.checkNotNullParameter(typeArgumentsSerializers, "typeArgumentsSerializers");
            return serializer;
        }

        /**
         * Equality and hashCode depend only on the wrapped serializer, so two wrappers of the same
         * serializer are equal and hash alike.
         */
        public boolean equals(Object other) {
            return other instanceof SingleSerializer && Intrinsics.areEqual(((SingleSerializer) other).serializer, serializer);
        }

        public int hashCode() {
            return serializer.hashCode();
        }
    }

    /**
     * Defines no equals or hashCode, so instances compare by identity.
     */
    public static final class ProviderSerializer extends TypeArgsSerializer {
        public final Function1<Object, Object> provider;

        public ProviderSerializer(Function1<Object, Object> provider) {
            super(null);
            Intrinsics.checkNotNullParameter(provider, "provider");
            this.provider = provider;
        }

        public final Function1<Object, Object> getProvider() {
            return provider;
        }

        @Override
        public ProtoSerializer resolve(List typeArgumentsSerializers) {
            Intrinsics.checkNotNullParameter(typeArgumentsSerializers, "typeArgumentsSerializers");
            // If the function returns something that is not a ProtoSerializer, this cast throws
            // ClassCastException.
            return (ProtoSerializer) provider.invoke(typeArgumentsSerializers);
        }
    }
}
