/*
 * Translates a short parameter id, optionally followed by "/" and a number, into a dotted property
 * path. For ids that address one element of a list, the number is inserted between asterisks.
 */
package lorviDex.binding;

public final class ParameterPaths {
    // Maps a short parameter id with an optional "/index" suffix to its property path; unknown ids give null.
    public static String toPath(String path) {
        // Only the first two segments are read, so "sndLvl/2/x" is treated like "sndLvl/2".
        final String[] segments = path.split("/");
        int index = 0;

        // A missing or non-numeric index stays 0, so "peqF" and "peqF/x" both give
        // "peq.bands*0*freq". A negative number such as "-1" is kept and gives "*-1*".
        if (segments.length > 1) {
            try {
                index = Integer.parseInt(segments[1]);
            } catch (NumberFormatException ignored) {
            }
        }

        // Matching is exact and case-sensitive. Ids without a list element drop any index, so
        // "fader/5" still gives "mix.lvl".
        switch (segments[0]) {
            case "altSrcOn":
                return "preamp.retOn";
            case "insOn":
                return "ins.on";
            case "mainOn":
                // Indexed example: "mainLvl/3" splits into "mainLvl" and "3" and gives
                // "mix.mainSends*3*lvl".
                return "mix.mainSends*" + index + "*on";
            case "mainLvl":
                return "mix.mainSends*" + index + "*lvl";
            case "preInsOn":
                return "preIns.on";
            case "postInsOn":
                return "postIns.on";
            case "mLvl":
                return "mix.mLvl";
            case "mOn":
                return "mix.mOn";
            case "fader":
                return "mix.lvl";
            case "on":
                return "mix.on";
            case "pan":
                return "mix.pan";
            case "phase":
                return "preamp.inv";
            case "solo":
                return "solo";
            case "lrOn":
                return "mix.stOn";
            case "gain":
                return "headamp.gain";
            case "pad":
                return "headamp.pad";
            case "+48v":
                return "headamp.+48v";
            case "dlyOn":
                return "delay.on";
            case "dlyT":
                return "delay.time";
            case "gateOn":
                return "gate.on";
            case "gateThr":
                return "gate.thr";
            case "gateRange":
                return "gate.range";
            case "gateRatio":
                return "gate.ratio";
            case "gateAtt":
                return "gate.attack";
            case "gateHld":
                return "gate.hold";
            case "gateRel":
                return "gate.release";
            case "dynOn":
                return "dyn.on";
            case "dynThr":
                return "dyn.thr";
            case "dynRatio":
                return "dyn.ratio";
            case "dynKnee":
                return "dyn.knee";
            case "dynAtt":
                return "dyn.attack";
            case "dynHld":
                return "dyn.hold";
            case "dynRel":
                return "dyn.release";
            case "dynGain":
                return "dyn.gain";
            case "dynMix":
                return "dyn.mix";
            case "peqOn":
                return "peq.on";
            case "peqF":
                return "peq.bands*" + index + "*freq";
            case "peqG":
                return "peq.bands*" + index + "*gain";
            case "peqQ":
                return "peq.bands*" + index + "*q";
            case "sndLvl":
                return "mix.sends*" + index + "*lvl";
            case "sndOn":
                return "mix.sends*" + index + "*on";
            case "sndPan":
                return "mix.sends*" + index + "*pan";
            case "lcF":
                return "preamp.filter*" + index + "*freq";
            case "lcOn":
                return "preamp.filter*" + index + "*on";
        }
        // Unrecognised ids, including ones that differ only in case, end here, so a null result
        // means no mapping exists.
        return null;
    }
}
