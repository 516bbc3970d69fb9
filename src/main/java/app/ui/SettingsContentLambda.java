package app.ui;

import J.t0_2;
import J.x1_2;

import M.V0_2;
import M.p_2;

import N2.n_2;

import f0.M_2;
import f0.r;

import k0.j_2;
import k0.y_2;

import z2.z_2;

import java.util.ArrayList;

/**
 * One class serves seven pieces of settings content. kind picks the one invoke renders, and every
 * kind returns the same unit value.
 */
public final class SettingsContentLambda implements n_2 {
    public static final SettingsContentLambda settingsTitle;
    public static final SettingsContentLambda backIcon;
    public static final SettingsContentLambda byokNote;
    public static final SettingsContentLambda sarvamKeyTitle;
    public static final SettingsContentLambda sarvamKeyHint;
    public static final SettingsContentLambda voiceLanguageTitle;
    public static final SettingsContentLambda autoDetectHint;
    public final int kind;

    static {
        settingsTitle = new SettingsContentLambda(0);
        backIcon = new SettingsContentLambda(1);
        byokNote = new SettingsContentLambda(2);
        sarvamKeyTitle = new SettingsContentLambda(3);
        sarvamKeyHint = new SettingsContentLambda(4);
        voiceLanguageTitle = new SettingsContentLambda(5);
        autoDetectHint = new SettingsContentLambda(6);
    }

    public SettingsContentLambda(int kind) {
        this.kind = kind;
    }

    @Override // N2.n_2
    public final Object invoke(Object composerArg, Object changed) {
        z_2 unit = z_2.a;
        switch (this.kind) {
            case 0: {
                p_2 composer = (p_2) composerArg;
                // Same rule in every branch: render unless the changed bits equal 2 and
                // composer.x() is true; in that case composer.L() runs instead.
                if ((((Number) changed).intValue() & 3) != 2 || !composer.x()) {
                    // Kinds 0 and 2 pass 0 where kinds 3 to 6 pass 6 in the same argument
                    // position.
                    x1_2.b("Nimbus Settings", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.L();
                    break;
                }
            }
            case 1: {
                p_2 composer = (p_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.x()) {
                    k0.e_2 arrowBack = b2.e_2.a;
                    // The icon is built on first use only and kept in b2.e_2.a; later calls reuse
                    // the stored instance.
                    if (arrowBack == null) {
                        String name = "AutoMirrored.Rounded.ArrowBack";
                        k0.d_2 builder = new k0.d_2(name, true);
                        int fillType = y_2.a;
                        M_2 fill = new M_2(r.b);
                        V0_2 path = new V0_2(false, 1);
                        // The coordinates and segment order define the outline; reordering any
                        // call changes the drawn shape.
                        path.i(19.0f, 11.0f);
                        ArrayList nodes = path.k;
                        // Nodes are appended straight to the path's node list between builder
                        // calls, so their place in the sequence matters.
                        nodes.add(new j_2(7.83f));
                        path.h(4.88f, -4.88f);
                        path.e(0.39f, -0.39f, 0.39f, -1.03f, 0.0f, -1.42f);
                        path.e(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f);
                        path.h(-6.59f, 6.59f);
                        path.e(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f);
                        path.h(6.59f, 6.59f);
                        path.e(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f);
                        path.e(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f);
                        path.g(7.83f, 13.0f);
                        nodes.add(new j_2(19.0f));
                        path.e(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                        path.k(-0.45f, -1.0f, -1.0f, -1.0f);
                        path.c();
                        k0.d_2.a(builder, nodes, fill);
                        arrowBack = builder.b();
                        b2.e_2.a = arrowBack;
                    }
                    t0_2.a(arrowBack, "Back", null, 0L, composer, 48, 12);
                    break;
                } else {
                    composer.L();
                    break;
                }
            }
            case 2: {
                p_2 composer = (p_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.x()) {
                    x1_2.b("BYOK: you pay your provider directly. Nimbus takes no cut.", null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.L();
                    break;
                }
            }
            case 3: {
                p_2 composer = (p_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.x()) {
                    x1_2.b("Sarvam AI API Key", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.L();
                    break;
                }
            }
            case 4: {
                p_2 composer = (p_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.x()) {
                    x1_2.b("For voice input/output in Indian languages", null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.L();
                    break;
                }
            }
            case 5: {
                p_2 composer = (p_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.x()) {
                    x1_2.b("Voice Language", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.L();
                    break;
                }
            }
            // This branch covers kind 6 and any kind outside 0 to 6.
            default: {
                p_2 composer = (p_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.x()) {
                    x1_2.b("Auto-detect identifies your language automatically", null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.L();
                    break;
                }
            }
        }
        return unit;
    }
}
