package com.valrevo.mine;

/**
 * Injects the @Inject fields of a MineFragment. Implemented by the FragmentSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface MineFragment_GeneratedInjector {
    void injectMineFragment(MineFragment fragment);
}
