package lorviDex.channel16;

import lorviDex.binding.Binding;
import lorviDex.channel.Channel;
import lorviDex.context.Counters;
import lorviDex.eq.Band;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.tree.Leaf;
import lorviDex.tree.Message;
import java.util.StringTokenizer;

/**
 * <p>Channel schema built on {@link ParamFactory}: maps path keys to the {@link Binding}s
 * that select a channel's properties, and builds the {@link Leaf} tree that describes
 * those parameters.</p>
 */
public final class ChannelSchema extends ParamFactory
{
  public ChannelSchema(Counters counters)
  {
    super(counters);
  }

  /**
   * {@inheritDoc} Splits the path at '*' and resolves it starting with its first part.
   */
  @Override
  public final Binding lookup(String path)
  {
    if (path == null || path.isEmpty())
      return null;

    // Only '*' separates tokens, and empty tokens are skipped, so "geq.levels*3" gives key
    // "geq.levels" with "3" left in the tokenizer for createByKey.
    StringTokenizer tok = new StringTokenizer(path, "*");
    // Cannot throw here: a non-empty path has at least one token unless it is made only of '*'
    // characters, which throws NoSuchElementException.
    String key = tok.nextToken();
    // The rest of the tokenizer is passed on so indexed keys can read their own parameters in
    // order.
    Binding b = createByKey(key, tok);
    return b;
  }

  /** {@inheritDoc} */
  @Override
  final Binding createByKey(String key, StringTokenizer rest)
  {
    // Keys not listed here fall through to the ParamFactory mapping, so a case added here
    // overrides the parent's binding for the same key.
    switch (key)
    {
      // The returned lambdas resolve properties when applied to a channel, not now, so a binding
      // can be built once and used for many channels.
      case "solo":         return (mx, ch, src) -> invertOf(mx, ch, src);

      case "geq.on":       return (mx, ch, src) -> geqOnSignal(mx, ch, src);
      case "geq.levels":
      {
        // The band index is parsed once when the binding is created; a missing token throws
        // NoSuchElementException and a non-numeric one NumberFormatException.
        int bandIndex = Integer.parseInt(rest.nextToken());
        // Negative indices are not rejected by bandFreqOf; "geq.levels*-1" reaches levels[-1] and
        // throws ArrayIndexOutOfBoundsException.
        return (mx, ch, src) -> bandFreqOf(bandIndex, mx, ch, src);
      }

      case "grp.dca":      return (mx, ch, src) -> dcaGroup(mx, ch, src);
      case "grp.mute":     return (mx, ch, src) -> colorOf(mx, ch, src);

      case "cfg.in.src":   return (mx, ch, src) -> sourceSignal(mx, ch, src);
      case "preamp.trim":  return (mx, ch, src) -> peqOn(mx, ch, src);
      // The index token is read before createFilterParam runs, so the tokenizer passed in is
      // already past the index and holds only the field name.
      case "preamp.filter": return createFilterParam(rest, Integer.parseInt(rest.nextToken()));
      // These keys map to fixed selector classes that read from the channel's primary chain
      // instead of the Channel fields.
      case "gate.hold":    return new AttackReader(this);
      case "dyn.dry":      return new PSelector(this);
      case "dyn.knee":     return new LevelSelector(this);
      case "dyn.mode":     return new InputSelector(this);
      case "dyn.parallel": return new OSelector(this);
      case "dyn.wet":      return new ReleaseTimeReader(this);
      case "mix.stOn":     return (mx, ch, src) -> nameOf(mx, ch, src);

      // An unknown key is left to the parent; what it returns for keys it also lacks is decided
      // there.
      default:             return super.createByKey(key, rest);
    }
  }

  /** @return the channel-input source property, or null without an input section. */
  private static Property sourceSignal(MixerBase mixer, Channel channel, int channelIndex)
  {
    // Channels without an input section give null, so callers must handle a missing property
    // instead of an exception.
    if (channel.input == null)
      return null;
    return channel.input.source;
  }

  /** @return the graphic-EQ on-flag property, or null without a graphic EQ. */
  private static Property geqOnSignal(MixerBase mixer, Channel channel, int channelIndex)
  {
    if (channel.geq == null)
      return null;
    return channel.geq.on;
  }

  /** @return the channel's DCA-group property. */
  private static Property dcaGroup(MixerBase mixer, Channel channel, int channelIndex)
  {
    // The DCA and mute properties share the group section; a null group hides both.
    if (channel.group == null)
      return null;
    return channel.group.dca;
  }

  /** @return the channel's mute-group property. */
  private static Property colorOf(MixerBase mixer, Channel channel, int channelIndex)
  {
    if (channel.group == null)
      return null;
    return channel.group.mute;
  }

  /** @return the channel's stereo-on property of the mix section. */
  private static Property nameOf(MixerBase mixer, Channel channel, int channelIndex)
  {
    if (channel.mix == null)
      return null;
    return channel.mix.stereoOn;
  }

  /** @return the channel's preamp trim property. */
  private static Property peqOn(MixerBase mixer, Channel channel, int channelIndex)
  {
    if (channel.eq == null)
      return null;
    return channel.eq.trim;
  }

  /** @return the channel's solo property. */
  private static Property invertOf(MixerBase mixer, Channel channel, int channelIndex)
  {
    // No null check: a channel is always assumed to carry a solo property, possibly null itself.
    return channel.solo;
  }

  /** @return one graphic-EQ level property, or null when the index is out of range. */
  private static Property bandFreqOf(int bandIndex, MixerBase mixer, Channel channel, int channelIndex)
  {
    // A missing graphic EQ and a missing levels array both end as null from the check below.
    Property[] levels = channel.geq == null ? null : channel.geq.levels;

    // Only the upper bound is checked; for example with 28 levels, index 28 returns null while
    // index 27 is the last band.
    if (levels == null || bandIndex >= levels.length)
      return null;

    return levels[bandIndex];
  }

  /** {@inheritDoc} Adds the "type" field of a preamp filter. */
  @Override
  final Binding createFilterField(String name, StringTokenizer rest, int bandIndex)
  {
    switch (name)
    {
      // The band index was parsed by the caller; this lambda only captures it for later lookup.
      case "type": return (mx, ch, src) -> bandOnOf(bandIndex, mx, ch, src);

      // Filter fields other than "type" keep the parent's bindings, such as the freq and on
      // children built in buildFilter.
      default: return super.createFilterField(name, rest, bandIndex);
    }
  }

  /**
   * @return the type property of one preamp filter, or null when the index is out of range.
   */
  private static Property bandOnOf(int bandIndex, MixerBase mixer, Channel channel, int channelIndex)
  {
    // getBands is called once per lookup; a null EQ or null band array both yield null.
    Band[] bands = channel.eq == null ? null : channel.eq.getBands();
    // As with the GEQ levels, only the upper bound is checked, so a negative index throws.
    if (bands == null || bandIndex >= bands.length)
      return null;
    // A null entry inside the band array would throw NullPointerException here.
    return bands[bandIndex].getType();
  }

  /** {@inheritDoc} Appends the Solo, GEQ and Groups (DCA/Mute) branches. */
  @Override
  public final Leaf getRoot()
  {
    // The parent's root is extended, not replaced, so the parent's branches come first and these
    // are appended after them.
    Leaf ret = super.getRoot();

    Leaf solo = new Leaf();
    solo.visible = true;
    solo.name = "solo";
    solo.label = "Solo";
    // Integer.MAX_VALUE is used on every leaf, so no leaf in this schema limits its count.
    solo.maxCount = Integer.MAX_VALUE;
    solo.columns = 2;
    solo.collapsed = false;
    solo.description = "";
    solo.locked = false;
    solo.advanced = false;
    solo.selectable = true;
    solo.valueKind = 1;
    ret.addChild(solo);

    Leaf geq = new Leaf();
    geq.visible = true;
    geq.name = "geq";
    geq.label = "GEQ";
    geq.maxCount = Integer.MAX_VALUE;
    geq.columns = 4;
    geq.collapsed = false;
    geq.description = "";
    geq.locked = false;
    geq.advanced = false;
    geq.selectable = false;

    {
      Leaf on = new Leaf();
      on.visible = true;
      on.name = "on";
      on.label = "On";
      on.maxCount = Integer.MAX_VALUE;
      on.columns = 0;
      on.collapsed = false;
      on.description = "";
      on.locked = false;
      on.advanced = false;
      on.selectable = true;
      on.valueKind = 1;

      geq.addChild(on);
    }

    {
      Leaf levels = new Leaf();

      // Message values are zero-based indices with one-based labels; 28 entries here give
      // geq.levels indices 0 to 27.
      levels.addMessage(new Message(0,  "1"));
      levels.addMessage(new Message(1,  "2"));
      levels.addMessage(new Message(2,  "3"));
      levels.addMessage(new Message(3,  "4"));
      levels.addMessage(new Message(4,  "5"));
      levels.addMessage(new Message(5,  "6"));
      levels.addMessage(new Message(6,  "7"));
      levels.addMessage(new Message(7,  "8"));
      levels.addMessage(new Message(8,  "9"));
      levels.addMessage(new Message(9,  "10"));
      levels.addMessage(new Message(10, "11"));
      levels.addMessage(new Message(11, "12"));
      levels.addMessage(new Message(12, "13"));
      levels.addMessage(new Message(13, "14"));
      levels.addMessage(new Message(14, "15"));
      levels.addMessage(new Message(15, "16"));
      levels.addMessage(new Message(16, "17"));
      levels.addMessage(new Message(17, "18"));
      levels.addMessage(new Message(18, "19"));
      levels.addMessage(new Message(19, "20"));
      levels.addMessage(new Message(20, "21"));
      levels.addMessage(new Message(21, "22"));
      levels.addMessage(new Message(22, "23"));
      levels.addMessage(new Message(23, "24"));
      levels.addMessage(new Message(24, "25"));
      levels.addMessage(new Message(25, "26"));
      levels.addMessage(new Message(26, "27"));
      levels.addMessage(new Message(27, "28"));

      levels.visible = true;
      levels.name = "levels";
      levels.label = "Levels";
      levels.maxCount = Integer.MAX_VALUE;
      levels.columns = 0;
      levels.collapsed = false;
      levels.description = "";
      levels.locked = false;
      levels.advanced = false;
      levels.selectable = true;

      geq.addChild(levels);
    }

    ret.addChild(geq);

    Leaf grps = new Leaf();
    grps.visible = true;
    grps.name = "grp";
    grps.label = "Groups";
    grps.maxCount = Integer.MAX_VALUE;
    grps.columns = 2;
    grps.collapsed = false;
    grps.description = "";
    grps.locked = false;
    grps.advanced = false;
    grps.selectable = false;

    {
      Leaf dca = new Leaf();
      // DCA and mute are hidden and marked advanced, unlike the other branches, so they appear
      // only where advanced hidden leaves are shown.
      dca.visible = false;
      dca.name = "dca";
      dca.label = "DCA";
      dca.maxCount = Integer.MAX_VALUE;
      dca.columns = 0;
      dca.collapsed = false;
      dca.description = "";
      dca.locked = false;
      dca.advanced = true;
      dca.selectable = true;
      dca.valueKind = 2;

      grps.addChild(dca);
    }

    {
      Leaf mute = new Leaf();
      mute.visible = false;
      mute.name = "mute";
      mute.label = "Mute";
      mute.maxCount = Integer.MAX_VALUE;
      mute.columns = 0;
      mute.collapsed = false;
      mute.description = "";
      mute.locked = false;
      mute.advanced = true;
      mute.selectable = true;
      mute.valueKind = 2;

      grps.addChild(mute);
    }

    ret.addChild(grps);
    return ret;
  }

  /** {@inheritDoc} */
  @Override
  final Leaf buildConfig()
  {
    Leaf cfg = super.buildConfig();
    // The parent's config leaf is cleared and refilled, so none of its children survive; this leaf
    // holds only "in.src".
    cfg.clear();
    cfg.visible = true;
    cfg.name = "cfg";
    cfg.label = "Config";
    cfg.maxCount = Integer.MAX_VALUE;
    cfg.columns = 2;
    cfg.collapsed = false;
    cfg.description = "";
    cfg.locked = false;
    cfg.advanced = false;
    cfg.selectable = false;

    {
      Leaf inSrc = new Leaf();
      inSrc.visible = false;
      // The child name "in.src" joined to "cfg" gives the lookup key "cfg.in.src" handled in
      // createByKey.
      inSrc.name = "in.src";
      inSrc.label = "Signal sources";
      inSrc.maxCount = Integer.MAX_VALUE;
      inSrc.columns = 0;
      inSrc.collapsed = false;
      inSrc.description = "";
      inSrc.locked = false;
      inSrc.advanced = false;
      inSrc.selectable = true;
      inSrc.valueKind = 2;

      cfg.addChild(inSrc);
    }

    return cfg;
  }

  /** {@inheritDoc} */
  @Override
  final Leaf buildPreamp()
  {
    Leaf preamp = super.buildPreamp();
    // Clearing drops the parent's preamp children; only "trim" remains, bound through the
    // "preamp.trim" key.
    preamp.clear();
    preamp.visible = true;
    preamp.name = "preamp";
    preamp.label = "Preamp";
    preamp.maxCount = Integer.MAX_VALUE;
    preamp.columns = 2;
    preamp.collapsed = false;
    preamp.description = "";
    preamp.locked = false;
    preamp.advanced = false;
    preamp.selectable = false;

    {
      Leaf trim = new Leaf();
      trim.visible = true;
      trim.name = "trim";
      trim.label = "Trim";
      trim.maxCount = Integer.MAX_VALUE;
      trim.columns = 0;
      trim.collapsed = false;
      trim.description = "";
      trim.locked = false;
      trim.advanced = false;
      trim.selectable = true;
      trim.valueKind = 2;

      preamp.addChild(trim);
    }

    return preamp;
  }

  /** {@inheritDoc} */
  @Override
  final Leaf buildFilter()
  {
    Leaf filter = super.buildFilter();
    // Clearing happens before the message is added, so the filter has exactly one index, 0,
    // labelled "1".
    filter.clear();
    filter.addMessage(new Message(0, "1"));
    filter.visible = true;
    filter.name = "filter";
    filter.label = "Filter (HPF/LPF)";
    filter.maxCount = Integer.MAX_VALUE;
    filter.columns = 0;
    filter.collapsed = false;
    filter.description = "";
    filter.locked = false;
    filter.advanced = false;
    filter.selectable = false;

    {
      Leaf freq = new Leaf();
      freq.visible = true;
      freq.name = "freq";
      freq.label = "Freq";
      freq.maxCount = Integer.MAX_VALUE;
      freq.columns = 0;
      freq.collapsed = false;
      freq.description = "";
      freq.locked = false;
      freq.advanced = false;
      freq.selectable = true;
      freq.valueKind = 2;

      filter.addChild(freq);
    }

    {
      Leaf on = new Leaf();
      on.visible = true;
      on.name = "on";
      on.label = "On";
      on.maxCount = Integer.MAX_VALUE;
      on.columns = 0;
      on.collapsed = false;
      on.description = "";
      on.locked = false;
      on.advanced = false;
      on.selectable = true;
      on.valueKind = 1;

      filter.addChild(on);
    }

    {
      Leaf type = new Leaf();
      type.visible = true;
      type.name = "type";
      type.label = "Type";
      type.maxCount = Integer.MAX_VALUE;
      type.columns = 0;
      type.collapsed = false;
      type.description = "";
      type.locked = false;
      type.advanced = false;
      type.selectable = true;
      type.valueKind = 2;

      filter.addChild(type);
    }

    return filter;
  }

  /** {@inheritDoc} */
  @Override
  final Leaf buildDynamics()
  {
    Leaf dynamics = super.buildDynamics();
    // Each dynamics child name matches a "dyn." key in createByKey; renaming one here without the
    // key breaks the binding.
    dynamics.clear();
    dynamics.visible = true;
    dynamics.name = "dyn";
    dynamics.label = "Dynamics";
    dynamics.maxCount = Integer.MAX_VALUE;
    dynamics.columns = 5;
    dynamics.collapsed = false;
    dynamics.description = "";
    dynamics.locked = false;
    dynamics.advanced = false;
    dynamics.selectable = false;

    {
      Leaf level = new Leaf();
      level.visible = true;
      level.name = "dry";
      level.label = "Level";
      level.maxCount = Integer.MAX_VALUE;
      level.columns = 0;
      level.collapsed = false;
      level.description = "";
      level.locked = false;
      level.advanced = false;
      level.selectable = true;
      level.valueKind = 2;

      dynamics.addChild(level);
    }

    {
      Leaf knee = new Leaf();
      knee.visible = true;
      knee.name = "knee";
      // The label shown differs from the child name "knee"; the key stays "dyn.knee".
      knee.label = "On/Off";
      knee.maxCount = Integer.MAX_VALUE;
      knee.columns = 0;
      knee.collapsed = false;
      knee.description = "";
      knee.locked = false;
      knee.advanced = false;
      knee.selectable = true;
      knee.valueKind = 2;

      dynamics.addChild(knee);
    }

    {
      Leaf mode = new Leaf();
      mode.visible = true;
      mode.name = "mode";
      mode.label = "Mode";
      mode.maxCount = Integer.MAX_VALUE;
      mode.columns = 0;
      mode.collapsed = false;
      mode.description = "";
      mode.locked = false;
      mode.advanced = false;
      mode.selectable = true;
      mode.valueKind = 2;

      dynamics.addChild(mode);
    }

    {
      Leaf parPath = new Leaf();
      parPath.visible = true;
      parPath.name = "parallel";
      parPath.label = "ParallelPath";
      parPath.maxCount = Integer.MAX_VALUE;
      parPath.columns = 0;
      parPath.collapsed = false;
      parPath.description = "";
      parPath.locked = false;
      parPath.advanced = false;
      parPath.selectable = true;
      parPath.valueKind = 1;

      dynamics.addChild(parPath);
    }

    {
      Leaf parLevel = new Leaf();
      parLevel.visible = true;
      parLevel.name = "wet";
      parLevel.label = "Level";
      parLevel.maxCount = Integer.MAX_VALUE;
      parLevel.columns = 0;
      parLevel.collapsed = false;
      parLevel.description = "";
      parLevel.locked = false;
      parLevel.advanced = false;
      parLevel.selectable = true;
      parLevel.valueKind = 2;

      dynamics.addChild(parLevel);
    }

    return dynamics;
  }

  /** {@inheritDoc} */
  @Override
  final Leaf buildPeq()
  {
    Leaf peq = super.buildPeq();
    // Clearing removes the parent's PEQ children; the bands leaf below is the only child.
    peq.clear();
    peq.visible = true;
    peq.name = "peq";
    peq.label = "PEQ";
    peq.maxCount = Integer.MAX_VALUE;
    peq.columns = 4;
    peq.collapsed = false;
    peq.description = "";
    peq.locked = false;
    peq.advanced = false;
    peq.selectable = false;

    {
      Leaf bands = new Leaf();
      bands.visible = true;
      bands.name = "bands";
      bands.label = "Band";
      bands.maxCount = Integer.MAX_VALUE;
      bands.columns = 0;
      bands.collapsed = false;
      bands.description = "";
      bands.locked = false;
      bands.advanced = false;
      bands.selectable = false;

      bands.addMessage(new Message(0,   "1"));
      bands.addMessage(new Message(1,   "2"));
      bands.addMessage(new Message(2,   "3"));
      bands.addMessage(new Message(3,   "4"));
      // Index -1 is an extra entry labelled "Current band" next to bands 0 to 3.
      bands.addMessage(new Message(-1,  "Current band"));

      {
        Leaf freq = new Leaf();
        freq.visible = true;
        freq.name = "freq";
        freq.label = "Freq";
        freq.maxCount = Integer.MAX_VALUE;
        freq.columns = 0;
        freq.collapsed = false;
        freq.description = "";
        freq.locked = false;
        freq.advanced = false;
        freq.selectable = true;
        freq.valueKind = 2;

        bands.addChild(freq);
      }

      {
        Leaf gain = new Leaf();
        gain.visible = true;
        gain.name = "gain";
        gain.label = "Gain";
        gain.maxCount = Integer.MAX_VALUE;
        gain.columns = 0;
        gain.collapsed = false;
        gain.description = "";
        gain.locked = false;
        gain.advanced = false;
        gain.selectable = true;
        gain.valueKind = 2;

        bands.addChild(gain);
      }

      {
        Leaf q = new Leaf();
        q.visible = true;
        q.name = "q";
        q.label = "Q";
        q.maxCount = Integer.MAX_VALUE;
        q.columns = 0;
        q.collapsed = false;
        q.description = "";
        q.locked = false;
        q.advanced = false;
        q.selectable = true;
        q.valueKind = 2;

        bands.addChild(q);
      }

      {
        Leaf type = new Leaf();
        type.visible = true;
        type.name = "type";
        type.label = "Type";
        type.maxCount = Integer.MAX_VALUE;
        type.columns = 0;
        type.collapsed = false;
        type.description = "";
        type.locked = false;
        type.advanced = false;
        type.selectable = true;
        type.valueKind = 2;

        bands.addChild(type);
      }

      peq.addChild(bands);
    }

    return peq;
  }

  /** {@inheritDoc} */
  @Override
  final Leaf buildGate()
  {
    Leaf gate = super.buildGate();
    // The gate is rebuilt with "hold" and "range" only; "gate.hold" is bound in createByKey here.
    gate.clear();
    gate.visible = true;
    gate.name = "gate";
    gate.label = "Gate";
    gate.maxCount = Integer.MAX_VALUE;
    gate.columns = 3;
    gate.collapsed = false;
    gate.description = "";
    gate.locked = false;
    gate.advanced = false;
    gate.selectable = false;
    {
      Leaf hold = new Leaf();
      hold.visible = true;
      hold.name="hold";
      hold.label = "Hold";
      hold.maxCount = Integer.MAX_VALUE;
      hold.columns = 0;
      hold.collapsed = false;
      hold.description = "";
      hold.locked = false;
      hold.advanced = false;
      hold.selectable = true;
      hold.valueKind = 2;

      gate.addChild(hold);
    }

    {
      Leaf range= new Leaf();
      range.visible = true;
      range.name="range";
      // The leaf is named "range" but labelled "Depth"; the name is what paths use.
      range.label = "Depth";
      range.maxCount = Integer.MAX_VALUE;
      range.columns = 0;
      range.collapsed = false;
      range.description = "";
      range.locked = false;
      range.advanced = false;
      range.selectable = true;
      range.valueKind = 2;

      gate.addChild(range);
    }
    return gate;
  }

  /** {@inheritDoc} */
  @Override
  final Leaf buildMix()
  {
    Leaf mix = super.buildMix();
    // After clearing, the mix holds "stOn" and the sends branch, whose 18 entries give indices 0
    // to 17.
    mix.clear();
    mix.visible = true;
    mix.name = "mix";
    mix.label = "Main";
    mix.maxCount = Integer.MAX_VALUE;
    mix.columns = 6;
    mix.collapsed = false;
    mix.description = "";
    mix.locked = false;
    mix.advanced = false;
    mix.selectable = false;

    {
      Leaf nodeNum = new Leaf();
      nodeNum.visible = true;
      // "stOn" under "mix" forms the key "mix.stOn" resolved by nameOf.
      nodeNum.name = "stOn";
      nodeNum.label = "Stereo On";
      nodeNum.maxCount = Integer.MAX_VALUE;
      nodeNum.columns = 0;
      nodeNum.collapsed = false;
      nodeNum.description = "";
      nodeNum.locked = false;
      nodeNum.advanced = false;
      nodeNum.selectable = true;
      nodeNum.valueKind = 1;

      mix.addChild(nodeNum);
    }

    {
      Leaf sends = new Leaf();

      sends.addMessage(new Message(0,   "1"));
      sends.addMessage(new Message(1,   "2"));
      sends.addMessage(new Message(2,   "3"));
      sends.addMessage(new Message(3,   "4"));
      sends.addMessage(new Message(4,   "5"));
      sends.addMessage(new Message(5,   "6"));
      sends.addMessage(new Message(6,   "7"));
      sends.addMessage(new Message(7,   "8"));
      sends.addMessage(new Message(8,   "9"));
      sends.addMessage(new Message(9,  "10"));
      sends.addMessage(new Message(10, "11"));
      sends.addMessage(new Message(11, "12"));
      sends.addMessage(new Message(12, "13"));
      sends.addMessage(new Message(13, "14"));
      sends.addMessage(new Message(14, "15"));
      sends.addMessage(new Message(15, "16"));
      sends.addMessage(new Message(16, "17"));
      sends.addMessage(new Message(17, "18"));

      sends.visible = true;
      sends.name = "sends";
      sends.label = "Sends";
      sends.maxCount = Integer.MAX_VALUE;
      sends.columns = 5;
      sends.collapsed = false;
      sends.description = "";
      sends.locked = false;
      sends.advanced = false;
      sends.selectable = false;

      {
        Leaf level = new Leaf();
        level.visible = true;
        level.name = "lvl";
        level.label = "Level";
        level.maxCount = Integer.MAX_VALUE;
        level.columns = 0;
        level.collapsed = false;
        level.description = "";
        level.locked = false;
        level.advanced = false;
        level.selectable = true;
        level.valueKind = 2;

        sends.addChild(level);
      }

      {
        Leaf on = new Leaf();
        on.visible = true;
        on.name = "on";
        on.label = "On";
        on.maxCount = Integer.MAX_VALUE;
        on.columns = 0;
        on.collapsed = false;
        on.description = "";
        on.locked = false;
        on.advanced = false;
        on.selectable = true;
        on.valueKind = 1;

        sends.addChild(on);
      }

      mix.addChild(sends);
    }

    return mix;
  }
}
