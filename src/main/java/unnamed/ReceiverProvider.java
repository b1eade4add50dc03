/*
 * Zero-argument Kotlin function that returns the stored receiver cast to
 * ReceiverParameterDescriptor. Kinds 0 and 1 behave the same, and any other kind throws a
 * NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;

public final class ReceiverProvider extends Lambda implements Function0 {

    public final int     kind;
    public final Object  receiver;

    public ReceiverProvider(int kind, Object receiver) {
        // An arity of zero matches Function0.
        super(0);
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        switch (kind){
            case 0:{
                return (ReceiverParameterDescriptor)receiver;
                }
            case 1:{
                return (ReceiverParameterDescriptor)receiver;
                 }
        }
        throw null;
    }

 }
