/*
 * Parses a four-part encoded entry string into a JSON object and exposes typed values read from
 * that object. The constructor splits the entry and passes parts 1 to 3 and the alternate flag to
 * a resolved static method. It parses that method's String result as JSON and requires part 0 to
 * equal a name read back from the object. Most member access goes through ArgumentPacker, which
 * resolves a Method or Field from a long key and a seed. Every Throwable is routed through
 * rethrow, so checked exceptions escape without being declared. The static initializer must finish
 * first, because it fills the string table that decodeString reads and builds the shared getter
 * functions that the accessors apply.
 */
package com.jetbrains.codeWithMe.certificate;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the raw entry string and the JSON object produced from it. Instances come only from the
 * constructors, which throw when any of their checks fails, so a live instance has passed them.
 */
public class EncodedJsonEntry {
  /**
   * Serves as the split pattern in the constructor and as the packed source text of both
   * string-table blocks in the static initializer, so a change here affects both places.
   */
  private static final String empty = "";
  /**
   * Two builder instances, each created by its own resolved no-arg static call in the static
   * initializer.
   */
  private static final CertificateChainBuilder primaryProvider;
  private static final CertificateChainBuilder secondaryProvider;
  /**
   * Static functions that map a parsed JSON object to one typed field value. Each is built once in
   * the static initializer by passing a decoded field name to a resolved factory. The factory key
   * follows the value type: all String getters share one key, the Boolean getters share another,
   * and the two LocalDate getters share a third.
   */
  private static final Function<Map<String, JsonElement>, String> nameGetter;
  private static final Function<Map<String, JsonElement>, String> titleGetter;
  private static final Function<Map<String, JsonElement>, String> codeGetter;
  private static final Function<Map<String, JsonElement>, String> descriptionGetter;
  private static final Function<Map<String, JsonElement>, String> typeGetter;
  private static final Function<Map<String, JsonElement>, Boolean> enabledGetter;
  private static final Function<Map<String, JsonElement>, String> valueGetter;
  private static final Function<Map<String, JsonElement>, String> labelGetter;
  private static final Function<Map<String, JsonElement>, Integer> countGetter;
  private static final Function<Map<String, JsonElement>, Boolean> flagGetter;
  /**
   * Unlike the scalar getters, this one yields a sequence of object maps, as its declared type
   * shows.
   */
  private static final Function<Map<String, JsonElement>, Iterable<Map<String, JsonElement>>> itemsGetter;
  private static final Function<Map<String, JsonElement>, String> textGetter;
  private static final Function<Map<String, JsonElement>, LocalDate> expiryGetter;
  private static final Function<Map<String, JsonElement>, LocalDate> startDateGetter;
  private static final Function<Map<String, JsonElement>, Boolean> activeGetter;
  /**
   * Built from an explicit lambda in the static initializer, so a non-object element becomes an
   * empty map instead of null on the guard-null path.
   */
  private static final Function<Map<String, JsonElement>, Map<String, JsonElement>> objectGetter;
  private static final Function<Map<String, JsonElement>, String> urlGetter;
  private static final Function<Map<String, JsonElement>, String> hostGetter;
  private static final Function<Map<String, JsonElement>, String> portGetter;
  /**
   * The entry string exactly as passed to the constructor, before it is split.
   */
  private final String key;
  /**
   * The parsed JSON object that instance accessors read from. On the guard-null path it is
   * assigned only after the payload proves to be a JsonObject; on the other path it stays null.
   */
  private final Map<String, JsonElement> root;
  /**
   * Raw string-table slots filled by the static initializer. The internedStrings array below is a
   * parallel cache of the same length, where decodeString keeps each decoded, interned result so
   * that later calls for a slot skip the decode.
   */
  private static final String[] stringTable;
  private static final String[] internedStrings;

  /**
   * Delegates with alternate set to false.
   */
  public EncodedJsonEntry(String entry) throws Exception {
    this(entry, false);
  }

  /**
   * Builds an entry only if the text has four parts, its decoded payload is a JSON object, and on
   * the guard-null path a name read back from that object equals part 0. Each failure raises a
   * ChainException with its own message from the string table. Failures from the resolved calls
   * and from JSON parsing propagate unchanged.
   */
  public EncodedJsonEntry(String entry, boolean alternate) throws Exception {
    try {
      // This value goes alongside every resolver key in the constructor, and its low 32 bits serve
      // as the decodeString salt, so each message lookup here depends on it.
      long seed = 66768753468147L;
      this.key = entry;
      // flow guard: null in normal operation
      String[] guard = CertificateChainResult.flowGuard();
      // Splits on the separator held in empty. Part 0 is later compared against the parsed name,
      // and parts 1 to 3 are handed on for decoding.
      String[] parts = entry.split(empty);

      try {
        // Any other part count fails before any decoding work, for example an entry containing one
        // separator too many.
        if (parts.length != 4) {
          throw new ChainException(decodeString(-808046550 + -(char)-14901, -808046550 + -(char)-17300, (int)seed));
        }
      } catch (Exception e) {
        throw wrapException(e);
      }

      // Parts 1, 2 and 3 and the alternate flag are packed in the same order as the data,
      // signature, certificate and alternate parameters of decrypt. The resolved static method
      // returns the payload text.
      Object[] val = ArgumentPacker.packArgs(parts[1], parts[2], parts[3], alternate);
      Method mtd = ArgumentPacker.resolveMethod(2422311091187315437L, seed);
      String payload;
      try {
        // The call uses a null receiver because the method is static. An exception thrown inside
        // it arrives wrapped in InvocationTargetException, and the catch unwraps it so callers see
        // the original failure; the same pattern recurs throughout the class.
        payload = (String) mtd.invoke(null, val);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // kotlinx.serialization parses the payload into a tree. Malformed JSON throws here and
      // leaves the constructor through rethrow.
      JsonElement element = Json.Default.parseToJsonElement(payload);
      boolean valid;
      // On this path the only check is that the element is a JsonObject, and root stays null.
      if (guard != null) {
        valid = element instanceof JsonObject;
        this.root = null;
      } else {
        // A payload that is valid JSON but not an object, such as an array or a bare string, is
        // rejected with a message distinct from the part-count failure.
        if (!(element instanceof JsonObject)) {
          throw new ChainException(decodeString(-808046550 + -(char)-14900, 808177620 - (char)-2892, (int)seed));
        }
        this.root = (JsonObject) element;
        // The name comes from a resolved no-arg method invoked on this object after root has been
        // assigned. The comparison is exact and case-sensitive, and a null name makes the entry
        // invalid because equals(null) returns false.
        val = ArgumentPacker.packArgs();
        mtd = ArgumentPacker.resolveMethod(2421848560669351908L, seed);
        String name;
        try {
          name = (String) mtd.invoke(this, val);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        valid = parts[0].equals(name);
      }

      try {
        // Both paths converge here, and an invalid result throws a third ChainException.
        if (!valid) {
          throw new ChainException(decodeString(-808046550 + -(char)-14899, -808046550 + -(char)-11896, (int)seed));
        }
      } catch (Exception e) {
        throw wrapException(e);
      }
    } catch (Throwable undeclared) {
      // rethrow re-raises the caught Throwable itself, with no wrapping, even when it is an Error
      // or a checked exception.
      throw rethrow(undeclared);
    }
  }

  /**
   * Returns the parsed entry only if one of the values it lists appears in accepted; otherwise it
   * returns null. A null encoded string, or an accepted collection that yields an empty set,
   * returns null before any parsing. Any Exception raised while building the set, parsing or
   * iterating is swallowed and gives null. Only Throwables that are not Exceptions escape, through
   * rethrow.
   */
  public static EncodedJsonEntry findMatchingEntry(String encoded, Iterable<String> accepted) {
    try {
      long seed = 35820991035184L;
      String[] guard = CertificateChainResult.flowGuard();

      try {
        if (encoded == null) {
          return null;
        }

        // A fresh HashSet and accepted go to a resolved static method, and its return value is
        // used as the set. Duplicates in accepted collapse, and membership tests below are hash
        // lookups.
        Object[] val = ArgumentPacker.packArgs(accepted, new HashSet());
        Method mtd = ArgumentPacker.resolveMethod(3773816550343202626L, seed);
        Object collected;
        try {
          collected = mtd.invoke(null, val);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        HashSet acceptedSet = (HashSet) collected;
        if (acceptedSet.isEmpty()) {
          return null;
        }

        // Parsing happens only after the set is known to be non-empty, so an empty accepted list
        // never reaches the constructor. A constructor failure lands in the outer Exception catch
        // and gives null.
        EncodedJsonEntry parsed = new EncodedJsonEntry(encoded);
        val = ArgumentPacker.packArgs();
        mtd = ArgumentPacker.resolveMethod(3773892008709686326L, seed);
        Iterable values;
        try {
          // The values come from a resolved no-arg method on the parsed entry.
          values = (Iterable) mtd.invoke(parsed, val);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Iterator iterator = values.iterator();

        // The loop exits only through its returns: null once the values run out, or parsed on the
        // first value found in the set. For values [a, b] and accepted {b}, a misses, b hits, and
        // parsed is returned without looking further.
        do {
          if (!iterator.hasNext()) {
            return null;
          }

          // A value that is not a String makes this cast throw ClassCastException, which the outer
          // catch turns into null.
          String value = (String) iterator.next();

          try {
            if (guard != null) {
              return null;
            }

            if (acceptedSet.contains(value)) {
              return parsed;
            }
          } catch (Exception e) {
            throw wrapException(e);
          }
        } while (guard == null);

        return null;
      } catch (Exception e) {
        return null;
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Reads an instance field through a resolved Field instead of directly, and repeats the lookup
   * on every call.
   */
  public String getKey() {
    try {
      return (String) ArgumentPacker.resolveField(-8751134767113014906L, 133592609818082L).get(this);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Reads a static getter function and an instance map field reflectively, then applies the
   * function to the map. A null result passes straight back, as the annotation allows.
   */
  @Nullable
  public String getExpiry() {
    try {
      return (String) ((Function) ArgumentPacker.resolveField(-8645674306510649207L, 82068255050612L).get((Object)null)).apply((Map) ArgumentPacker.resolveField(-8645782424948023848L, 82068255050612L).get(this));
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Uses the same two-field pattern as getExpiry with a different key pair, and casts the
   * function's result to String.
   */
  @Nullable
  public String getFlag() {
    try {
      return (String) ((Function) ArgumentPacker.resolveField(-663197033143404542L, 72387992417723L).get((Object)null)).apply((Map) ArgumentPacker.resolveField(-663425785942891753L, 72387992417723L).get(this));
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Uses the same pattern again. The function and the map are fetched anew on each call, so
   * nothing is cached between calls.
   */
  @Nullable
  public String getName() {
    try {
      return (String) ((Function) ArgumentPacker.resolveField(1169698940042254771L, 83488016503627L).get((Object)null)).apply((Map) ArgumentPacker.resolveField(1169532907137123815L, 83488016503627L).get(this));
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Uses the same reflective pattern with its own key pair and seed.
   */
  @Nullable
  public String getCode() {
    try {
      return (String) ((Function) ArgumentPacker.resolveField(-6278776923015323700L, 133729191177132L).get((Object)null)).apply((Map) ArgumentPacker.resolveField(-6279089125484692224L, 133729191177132L).get(this));
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Uses the same reflective pattern. A null from the function is returned as is.
   */
  @Nullable
  public String getHost() {
    try {
      return (String) ((Function) ArgumentPacker.resolveField(1650398269713193022L, 69730312983958L).get((Object)null)).apply((Map) ArgumentPacker.resolveField(1650137697602356026L, 69730312983958L).get(this));
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Boolean.TRUE.equals turns both a null result and FALSE into false, so a missing or non-boolean
   * field reads as false.
   */
  public boolean isActive() {
    try {
      return Boolean.TRUE.equals(((Function) ArgumentPacker.resolveField(3734810358379576674L, 29701378289829L).get((Object)null)).apply((Map) ArgumentPacker.resolveField(3734982822050588169L, 29701378289829L).get(this)));
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Uses the same null-to-false mapping as isActive, applied through a different function field.
   */
  public boolean isEnabled() {
    try {
      return Boolean.TRUE.equals(((Function) ArgumentPacker.resolveField(640882403120118148L, 33399209790357L).get((Object)null)).apply((Map) ArgumentPacker.resolveField(641013583665290553L, 33399209790357L).get(this)));
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Uses the same two-field reflective read as the String accessors above.
   */
  @Nullable
  public String getTitle() {
    try {
      return (String) ((Function) ArgumentPacker.resolveField(2947085862177812838L, 19958559878036L).get((Object)null)).apply((Map) ArgumentPacker.resolveField(2946579235261119800L, 19958559878036L).get(this));
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Uses the same two-field reflective read. The key pair is tied to this seed.
   */
  @Nullable
  public String getLabel() {
    try {
      return (String) ((Function) ArgumentPacker.resolveField(-3416704269148935252L, 35572271469543L).get((Object)null)).apply((Map) ArgumentPacker.resolveField(-3416147102583880373L, 35572271469543L).get(this));
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Applies an Integer-valued function to the instance map. On the guard-null path a null count
   * becomes 0, so an absent field and an explicit 0 look the same to callers.
   */
  public int getCount() {
    try {
      long seed = 109350601193076L;
      String[] guard = CertificateChainResult.flowGuard();
      Integer count = (Integer) ((Function) ArgumentPacker.resolveField(8432679760032657663L, seed).get((Object)null)).apply((Map) ArgumentPacker.resolveField(8431912098780782808L, seed).get(this));
      return guard != null || count != null ? count : 0;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Applies a static list function to the instance map. It then passes that sequence, together
   * with a second static field, to one resolved static method. Finally it filters the result with
   * Objects::nonNull through another resolved method. If three source items yield one null after
   * the mapping step, the caller gets two strings.
   */
  @NotNull
  public Iterable<String> getItems() {
    try {
      long seed = 61605313881623L;
      Object[] val = ArgumentPacker.packArgs((Iterable) ((Function) ArgumentPacker.resolveField(-6528570529666051805L, seed).get((Object)null)).apply((Map) ArgumentPacker.resolveField(-6528125910086750021L, seed).get(this)), ArgumentPacker.resolveField(-6529029643936335318L, seed).get((Object)null));
      Method mtd = ArgumentPacker.resolveMethod(-6528962137955704907L, seed);
      Object mapped;
      try {
        mapped = mtd.invoke(null, val);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The filter comes after the mapping so that nulls produced during mapping are removed.
      val = ArgumentPacker.packArgs(mapped, (Predicate<String>) Objects::nonNull);
      mtd = ArgumentPacker.resolveMethod(-6528915675810106573L, seed);
      try {
        return (Iterable) mtd.invoke(null, val);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Fetches the static LocalDate function first, then finds the named entry through a resolved
   * instance method, and applies the function to that entry.
   */
  @Nullable
  public LocalDate parseDate(String name) {
    try {
      long seed = 126881139450732L;
      Function function = (Function) ArgumentPacker.resolveField(-2296952045494821854L, seed).get((Object)null);
      Object[] val = ArgumentPacker.packArgs(name);
      Method mtd = ArgumentPacker.resolveMethod(-2298965978710010687L, seed);
      Map entry;
      try {
        entry = (Map) mtd.invoke(this, val);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (LocalDate) function.apply(entry);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Has the same shape as parseDate and differs only in which function field and lookup method the
   * keys resolve to.
   */
  @Nullable
  public LocalDate getDate(String name) {
    try {
      long seed = 116461608497184L;
      Function function = (Function) ArgumentPacker.resolveField(-913037478435031402L, seed).get((Object)null);
      Object[] val = ArgumentPacker.packArgs(name);
      Method mtd = ArgumentPacker.resolveMethod(-912977206110910579L, seed);
      Map entry;
      try {
        entry = (Map) mtd.invoke(this, val);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (LocalDate) function.apply(entry);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Returns true only when the function yields Boolean.TRUE for the named entry. A null, FALSE or
   * any non-Boolean result gives false, because equals compares against TRUE.
   */
  public boolean isDateSet(String name) {
    try {
      long seed = 67282982317336L;
      Boolean expected = Boolean.TRUE;
      Function function = (Function) ArgumentPacker.resolveField(-5878175502448701599L, seed).get((Object)null);
      Object[] val = ArgumentPacker.packArgs(name);
      Method mtd = ArgumentPacker.resolveMethod(-5878287356650038603L, seed);
      Map entry;
      try {
        entry = (Map) mtd.invoke(this, val);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return expected.equals(function.apply(entry));
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Decides whether a named entry has expired, measured against today's local date. An entry that
   * cannot be found, which arrives as an empty map, counts as expired. An entry whose date
   * function yields null counts as not expired, so these two kinds of missing data give opposite
   * answers.
   */
  public boolean isExpired(String name) {
    try {
      long seed = 7770067654107L;
      String[] guard = CertificateChainResult.flowGuard();
      Object[] val = ArgumentPacker.packArgs(name);
      Method mtd = ArgumentPacker.resolveMethod(6246240807983620726L, seed);
      Map entry;
      try {
        entry = (Map) mtd.invoke(this, val);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object value;
      if (guard != null) {
        value = entry;
      } else {
        if (entry.isEmpty()) {
          return true;
        }
        value = ((Function) ArgumentPacker.resolveField(6246303270802838381L, seed).get((Object)null)).apply(entry);
      }

      LocalDate date = (LocalDate) value;
      LocalDate today;
      if (guard != null) {
        today = date;
      } else {
        if (date == null) {
          return false;
        }
        // LocalDate.now() uses the system clock and the default time zone, so results near
        // midnight depend on the JVM's zone setting.
        today = LocalDate.now();
      }

      // A date equal to today is not before today, so an entry is never expired on its own date.
      boolean expired = date.isBefore(today);
      if (guard == null && expired) {
        // past the date: expired only once the extra days have passed as well
        val = ArgumentPacker.packArgs();
        // The extra days come from a resolved no-arg instance method. The result is unboxed
        // straight into an int, so that method has to return a non-null Integer.
        mtd = ArgumentPacker.resolveMethod(6246424354257324060L, seed);
        int extraDays;
        try {
          extraDays = (Integer) mtd.invoke(this, val);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Example: with the date at day D and today at D+2, an extraDays of 0 gives D+1, which is
        // before D+2, so the entry is expired. An extraDays of 1 gives D+2, which is not before
        // today, so it is not yet expired.
        expired = date.plusDays(1 + extraDays).isBefore(today);
      }
      return expired;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Returns the named entry's text as an int, or -1 when the text is null or is not a valid
   * decimal int. Text 42 gives 42, while 4.2 or 3000000000 throw NumberFormatException inside and
   * give -1, so a stored -1 cannot be told apart from a failure.
   */
  public int getInt(String name) {
    try {
      long seed = 111077011038796L;
      String[] guard = CertificateChainResult.flowGuard();
      try {
        // The resolved instance method receives the name plus a decoded string from the table, and
        // its String result is what gets parsed.
        Object[] val = ArgumentPacker.packArgs(name, decodeString(566877750 - 29523, 566877750 - 30637, (int)seed));
        Method mtd = ArgumentPacker.resolveMethod(2394250004892169926L, seed);
        String text;
        try {
          text = (String) mtd.invoke(this, val);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (guard == null && text == null) {
          return -1;
        }
        return Integer.parseInt(text);
      } catch (NumberFormatException e) {
        return -1;
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Looks up the named entry, takes a nested object from it, and reads text from that object. Null
   * text gives null. Otherwise Boolean.parseBoolean turns true, in any letter case, into TRUE, and
   * every other text, including yes or 1, into FALSE.
   */
  @Nullable
  public Boolean getBoolean(String name) {
    try {
      long seed = 134729267547827L;
      String[] guard = CertificateChainResult.flowGuard();
      Object[] val = ArgumentPacker.packArgs(name);
      Method mtd = ArgumentPacker.resolveMethod(992875989620291870L, seed);
      Map entry;
      try {
        entry = (Map) mtd.invoke(this, val);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Both functions are static fields read reflectively on each call. The first narrows the
      // entry to a nested map, and the second reads a string from that map.
      Map nested = (Map) ((Function) ArgumentPacker.resolveField(992597200100087541L, seed).get((Object)null)).apply(entry);
      String text = (String) ((Function) ArgumentPacker.resolveField(992539954732428646L, seed).get((Object)null)).apply(nested);

      if (guard == null && text == null) {
        return null;
      }
      return Boolean.parseBoolean(text);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Walks the entry and its nested map the same way getBoolean does, but returns the text without
   * conversion, so null passes through.
   */
  @Nullable
  public String getNestedString(String name) {
    try {
      long seed = 21705696644017L;
      Object[] val = ArgumentPacker.packArgs(name);
      Method mtd = ArgumentPacker.resolveMethod(-8591445014404367332L, seed);
      Map entry;
      try {
        entry = (Map) mtd.invoke(this, val);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Map nested = (Map) ((Function) ArgumentPacker.resolveField(-8591741295100701705L, seed).get((Object)null)).apply(entry);
      return (String) ((Function) ArgumentPacker.resolveField(-8591540483700728624L, seed).get((Object)null)).apply(nested);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Reads a string from a nested object of the named entry, using a function chosen by property.
   * When property equals the decoded selector string, a prebuilt static function is reused. Any
   * other property, null included, goes to a resolved static factory that builds a new function on
   * every call.
   */
  @Nullable
  public String lookup(String name, String property) {
    try {
      long seed = 48904457211443L;
      String[] guard = CertificateChainResult.flowGuard();

      Function function;
      String selector = decodeString(1959496500 + (char)-1177, 1959627570 - (char)-7643, (int)seed);
      if (guard == null && selector.equals(property)) {
        function = (Function) ArgumentPacker.resolveField(-3654957938375106258L, seed).get((Object)null);
      } else {
        // On the guard-null path the selector is replaced by property here, so the factory
        // receives the caller's property rather than the decoded string.
        if (guard == null) {
          selector = property;
        }
        Object[] val = ArgumentPacker.packArgs(selector);
        Method mtd = ArgumentPacker.resolveMethod(-3655467414613132534L, seed);
        try {
          function = (Function) mtd.invoke(null, val);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // The entry function narrows the found entry to its nested map before the chosen function
      // reads from it, the same walk that getBoolean and getNestedString perform.
      Function entryFunction = (Function) ArgumentPacker.resolveField(-3655164677065959819L, seed).get((Object)null);
      Object[] val = ArgumentPacker.packArgs(name);
      Method mtd = ArgumentPacker.resolveMethod(-3654898143176541794L, seed);
      Map entry;
      try {
        entry = (Map) mtd.invoke(this, val);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (String) function.apply((Map) entryFunction.apply(entry));
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Scans the sequence produced by applying a static list function to the instance map. It returns
   * the first element whose name equals the argument, so among duplicates the earliest wins. No
   * match gives the immutable empty map instead of null. A null name throws NullPointerException
   * on the first element, and rethrow passes it on.
   */
  @NotNull
  private Map<String, JsonElement> findEntryByName(String name) {
    try {
      long seed = 69760440163224L;
      String[] guard = CertificateChainResult.flowGuard();
      Iterator iterator = ((Iterable) ((Function) ArgumentPacker.resolveField(6407176157291293868L, seed).get((Object)null)).apply((Map) ArgumentPacker.resolveField(6406501755354975540L, seed).get(this))).iterator();

      while (iterator.hasNext()) {
        Map entry = (Map) iterator.next();
        if (guard != null) {
          return entry;
        }

        // name.equals accepts a null result from the function, so elements without a string name
        // are skipped rather than failing.
        if (name.equals(((Function) ArgumentPacker.resolveField(6407282327289137061L, seed).get((Object)null)).apply(entry))) {
          return entry;
        }

        if (guard != null) {
          break;
        }
      }

      return Collections.emptyMap();
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Returns data as UTF-8 text only when a resolved check on the digester reports true for the
   * signature bytes; otherwise it throws a ChainException. The same resolved static method turns
   * each of certificate, data and signature into bytes. The alternate flag picks which static
   * builder field processes the certificate bytes.
   */
  private static String decrypt(String data, String signature, String certificate, boolean alternate) throws Exception {
    try {
      long seed = 22419408639577L;
      String[] guard = CertificateChainResult.flowGuard();
      // A new MessageDigester is created on each call, so no state carries over between calls. It
      // is fed in a fixed order below.
      MessageDigester digester = new MessageDigester();
      CertificateChainBuilder builder;
      // With alternate set, one builder field is read; otherwise another is. On the guard-non-null
      // path the second field overwrites the first, so both branches end with the same builder.
      if (alternate) {
        builder = (CertificateChainBuilder) ArgumentPacker.resolveField(6139672484925331047L, seed).get((Object)null);
        if (guard != null) {
          builder = (CertificateChainBuilder) ArgumentPacker.resolveField(6139727698614814336L, seed).get((Object)null);
        }
      } else {
        builder = (CertificateChainBuilder) ArgumentPacker.resolveField(6139727698614814336L, seed).get((Object)null);
      }

      Object[] val = ArgumentPacker.packArgs(certificate);
      Method mtd = ArgumentPacker.resolveMethod(6139797283928777279L, seed);
      byte[] certificateBytes;
      try {
        // A failure while converting malformed input propagates as the original exception.
        certificateBytes = (byte[]) mtd.invoke(null, val);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The builder receives the certificate bytes, an empty set and false, and returns a
      // CertificateChainResult. Two further no-arg calls step from that result to the value handed
      // to the digester.
      val = ArgumentPacker.pack(certificateBytes, Collections.emptySet(), false);
      mtd = ArgumentPacker.resolveMethod(6091566359350405288L, seed);
      CertificateChainResult chain;
      try {
        chain = (CertificateChainResult) mtd.invoke(builder, val);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      val = ArgumentPacker.packArgs();
      mtd = ArgumentPacker.resolveMethod(6091655218192591215L, seed);
      Object chainPart;
      try {
        chainPart = mtd.invoke(chain, val);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      val = ArgumentPacker.packArgs();
      mtd = ArgumentPacker.resolveMethod(6143660803267364603L, seed);
      Object chainValue;
      try {
        chainValue = mtd.invoke(chainPart, val);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Keep this order: the chain value first, then the data bytes, then the signature check, all
      // on the same digester object.
      val = ArgumentPacker.packArgs(chainValue);
      mtd = ArgumentPacker.resolveMethod(6140398687265614526L, seed);
      try {
        mtd.invoke(digester, val);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      val = ArgumentPacker.packArgs(data);
      mtd = ArgumentPacker.resolveMethod(6139797283928777279L, seed);
      byte[] dataBytes;
      try {
        dataBytes = (byte[]) mtd.invoke(null, val);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      try {
        // The whole data array is fed, with offset 0 and length dataBytes.length.
        val = ArgumentPacker.packArgs(dataBytes, 0, dataBytes.length);
        mtd = ArgumentPacker.resolveMethod(6140479680614835592L, seed);
        try {
          mtd.invoke(digester, val);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        val = ArgumentPacker.packArgs(signature);
        mtd = ArgumentPacker.resolveMethod(6139797283928777279L, seed);
        byte[] signatureBytes;
        try {
          signatureBytes = (byte[]) mtd.invoke(null, val);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        val = ArgumentPacker.packArgs(signatureBytes);
        mtd = ArgumentPacker.resolveMethod(6140578902289570771L, seed);
        boolean verified;
        try {
          verified = (Boolean) mtd.invoke(digester, val);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // On success the converted data bytes, not the original data string, become the returned
        // text, decoded as UTF-8. A false result falls through to the ChainException below.
        if (verified) {
          return new String(dataBytes, StandardCharsets.UTF_8);
        }
      } catch (Exception e) {
        throw wrapException(e);
      }

      // This line is reached only when the check returned false. Exceptions from the calls above
      // leave through wrapException and the catch instead.
      throw new ChainException(decodeString(-320597220 + -(char)-3028, -320597220 + -(char)-12982, (int)seed));
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Builds a getter for an int field by passing the name and an element lambda to a resolved
   * static factory, the same argument shape that jsonField takes. On the guard-null path the
   * lambda accepts only unquoted JSON numbers that fit an int. An unquoted 7 gives 7, while the
   * string "7", 7.5, 3000000000, a non-primitive and null all give null.
   */
  private static Function<Map<String, JsonElement>, Integer> intGetter(String name) {
    try {
      long seed = 122119824465464L;
      Object[] val = ArgumentPacker.packArgs(name, (Function<JsonElement, Integer>) element -> {
        try {
          long lambdaSeed = 53135859595837L;
          String[] guard = CertificateChainResult.flowGuard();
          if (guard == null && !(element instanceof JsonPrimitive)) {
            return null;
          }

          JsonPrimitive primitive = (JsonPrimitive) element;
          if (guard != null) {
            return primitive.isString() ? 1 : 0;
          }
          if (primitive.isString()) {
            return null;
          }

          try {
            return Integer.parseInt(primitive.getContent());
          } catch (NumberFormatException e) {
            return null;
          }
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      });
      Method mtd = ArgumentPacker.resolveMethod(-2499826519885981662L, seed);
      try {
        return (Function) mtd.invoke(null, val);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Builds a String getter the same way. On the guard-null path only JSON string primitives pass:
   * "abc" gives abc, while an unquoted number, true, an object, an array or null gives null.
   */
  private static Function<Map<String, JsonElement>, String> stringGetter(String name) {
    try {
      long seed = 1474903777911L;
      Object[] val = ArgumentPacker.packArgs(name, (Function<JsonElement, String>) element -> {
        try {
          long lambdaSeed = 909841509779L;
          String[] guard = CertificateChainResult.flowGuard();
          boolean accepted = element instanceof JsonPrimitive;
          if (guard == null) {
            if (!accepted) {
              return null;
            }
            accepted = ((JsonPrimitive) element).isString();
          }

          if (!accepted) {
            return null;
          }
          return ((JsonPrimitive) element).getContent();
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      });
      Method mtd = ArgumentPacker.resolveMethod(-6844984075044510611L, seed);
      try {
        return (Function) mtd.invoke(null, val);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Builds a Boolean getter. On the guard-null path a quoted "true" gives null and an unquoted
   * true gives TRUE. Any other unquoted primitive, such as 1, gives FALSE, and non-primitives or
   * null give null.
   */
  private static Function<Map<String, JsonElement>, Boolean> booleanGetter(String name) {
    try {
      long seed = 101017412090423L;
      Object[] val = ArgumentPacker.packArgs(name, (Function<JsonElement, Boolean>) element -> {
        try {
          long lambdaSeed = 103466685984334L;
          String[] guard = CertificateChainResult.flowGuard();
          if (guard == null && !(element instanceof JsonPrimitive)) {
            return null;
          }

          JsonPrimitive primitive = (JsonPrimitive) element;
          if (guard != null) {
            return primitive.isString();
          }
          if (primitive.isString()) {
            return null;
          }
          return Boolean.parseBoolean(primitive.getContent());
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      });
      Method mtd = ArgumentPacker.resolveMethod(-5097545051610858451L, seed);
      try {
        return (Function) mtd.invoke(null, val);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Builds a LocalDate getter. Only JSON string primitives reach the resolved static parse method,
   * whose result, possibly null, is returned. Numbers and non-primitives give null without any
   * parsing.
   */
  private static Function<Map<String, JsonElement>, LocalDate> dateGetter(String name) {
    try {
      long seed = 68331458659300L;
      Object[] val = ArgumentPacker.packArgs(name, (Function<JsonElement, LocalDate>) element -> {
        try {
          long lambdaSeed = 89347761928477L;
          String[] guard = CertificateChainResult.flowGuard();
          boolean accepted = element instanceof JsonPrimitive;
          if (guard == null) {
            if (!accepted) {
              return null;
            }
            accepted = ((JsonPrimitive) element).isString();
          }

          if (!accepted) {
            return null;
          }

          Object[] parseArgs = ArgumentPacker.packArgs(((JsonPrimitive) element).getContent());
          Method parseMethod = ArgumentPacker.resolveMethod(8819483528355769506L, lambdaSeed);
          try {
            return (LocalDate) parseMethod.invoke(null, parseArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      });
      Method mtd = ArgumentPacker.resolveMethod(41240700348237310L, seed);
      try {
        return (Function) mtd.invoke(null, val);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Parses ISO-8601 local dates in yyyy-MM-dd form. Text that does not fit the form, or that names
   * an impossible day such as month 13, gives null. A null argument is not caught, because
   * LocalDate.parse throws NullPointerException for it rather than DateTimeParseException.
   */
  @Nullable
  public static LocalDate parseIsoDate(@NotNull String date) {
    try {
      return LocalDate.parse(date);
    } catch (DateTimeParseException e) {
      return null;
    }
  }

  /**
   * Builds a getter for the objects in a JSON array field. On the guard-null path a non-array or
   * null element gives an empty list. Inside an array, each non-object item maps to null and is
   * then removed by the nonNull filter, so [{}, 3, {}] yields two maps. Mapping and filtering go
   * through two resolved static methods, and a third factory wraps the lambda together with the
   * name.
   */
  private static Function<Map<String, JsonElement>, Iterable<Map<String, JsonElement>>> listGetter(String name) {
    try {
      long seed = 122838635151147L;
      Object[] val = ArgumentPacker.packArgs(name, (Function<JsonElement, Iterable>) element -> {
        try {
          long lambdaSeed = 36571225287549L;
          String[] guard = CertificateChainResult.flowGuard();
          if (guard == null && !(element instanceof JsonArray)) {
            return Collections.emptyList();
          }

          Object[] mapArgs = ArgumentPacker.packArgs((JsonArray) element, (Function<JsonElement, JsonObject>) item -> {
            try {
              long innerSeed = 97311688699081L;
              String[] innerGuard = CertificateChainResult.flowGuard();
              if (innerGuard == null && !(item instanceof JsonObject)) {
                return null;
              }
              return (JsonObject) item;
            } catch (Throwable undeclared) {
              throw rethrow(undeclared);
            }
          });
          Method mapMethod = ArgumentPacker.resolveMethod(7498052211185881823L, lambdaSeed);
          Object mapped;
          try {
            mapped = mapMethod.invoke(null, mapArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object[] filterArgs = ArgumentPacker.packArgs(mapped, (Predicate<Map>) Objects::nonNull);
          Method filterMethod = ArgumentPacker.resolveMethod(7498133348215570009L, lambdaSeed);
          try {
            return (Iterable) filterMethod.invoke(null, filterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      });
      Method mtd = ArgumentPacker.resolveMethod(8961553785427065137L, seed);
      try {
        return (Function) mtd.invoke(null, val);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Reads the element stored under name and hands it to the function. A missing key gives null
   * from Map.get, which the instanceof tests in the element lambdas treat like any non-matching
   * type.
   */
  private static <T> Function<Map<String, JsonElement>, T> jsonField(String name, Function<JsonElement, T> function) {
    return map -> function.apply(map.get(name));
  }

  /**
   * Returns its argument unchanged, so throw wrapException(e) throws e itself.
   */
  private static Exception wrapException(Exception exception) {
    return exception;
  }

  // Decodes and caches an entry of the string table.
  private static String decodeString(int slot, int mix, int salt) {
    // The slot, the salt and a constant are XORed together and masked to 16 bits to pick a table
    // index. An index beyond the table or an unfilled slot yields null.
    int index = (slot ^ salt ^ 0x48ac) & 0xffff;
    if (index >= stringTable.length || stringTable[index] == null) return null; // hidden table: left empty
    // Decoding runs only on a cache miss. Without a lock, two threads may decode the same slot at
    // once, but both produce equal text, and intern makes the two results one instance.
    if (internedStrings[index] == null) {
      char[] chars = stringTable[index].toCharArray();
      int idx;
      // The low byte of the first stored char selects one of 256 values from this switch, with the
      // default covering 255. The chosen value offsets both starting keys.
      switch (chars[0] & 255) {
      case 0:
        idx = 201;
        break;
      case 1:
        idx = 223;
        break;
      case 2:
        idx = 212;
        break;
      case 3:
        idx = 36;
        break;
      case 4:
        idx = 34;
        break;
      case 5:
        idx = 160;
        break;
      case 6:
        idx = 1;
        break;
      case 7:
        idx = 70;
        break;
      case 8:
        idx = 152;
        break;
      case 9:
        idx = 83;
        break;
      case 10:
        idx = 129;
        break;
      case 11:
        idx = 40;
        break;
      case 12:
        idx = 117;
        break;
      case 13:
        idx = 38;
        break;
      case 14:
        idx = 97;
        break;
      case 15:
        idx = 94;
        break;
      case 16:
        idx = 41;
        break;
      case 17:
        idx = 225;
        break;
      case 18:
        idx = 188;
        break;
      case 19:
        idx = 91;
        break;
      case 20:
        idx = 2;
        break;
      case 21:
        idx = 246;
        break;
      case 22:
        idx = 55;
        break;
      case 23:
        idx = 235;
        break;
      case 24:
        idx = 205;
        break;
      case 25:
        idx = 146;
        break;
      case 26:
        idx = 17;
        break;
      case 27:
        idx = 62;
        break;
      case 28:
        idx = 219;
        break;
      case 29:
        idx = 90;
        break;
      case 30:
        idx = 132;
        break;
      case 31:
        idx = 137;
        break;
      case 32:
        idx = 63;
        break;
      case 33:
        idx = 110;
        break;
      case 34:
        idx = 123;
        break;
      case 35:
        idx = 249;
        break;
      case 36:
        idx = 224;
        break;
      case 37:
        idx = 57;
        break;
      case 38:
        idx = 51;
        break;
      case 39:
        idx = 156;
        break;
      case 40:
        idx = 13;
        break;
      case 41:
        idx = 190;
        break;
      case 42:
        idx = 189;
        break;
      case 43:
        idx = 140;
        break;
      case 44:
        idx = 107;
        break;
      case 45:
        idx = 120;
        break;
      case 46:
        idx = 133;
        break;
      case 47:
        idx = 9;
        break;
      case 48:
        idx = 22;
        break;
      case 49:
        idx = 5;
        break;
      case 50:
        idx = 171;
        break;
      case 51:
        idx = 99;
        break;
      case 52:
        idx = 105;
        break;
      case 53:
        idx = 79;
        break;
      case 54:
        idx = 148;
        break;
      case 55:
        idx = 143;
        break;
      case 56:
        idx = 184;
        break;
      case 57:
        idx = 24;
        break;
      case 58:
        idx = 128;
        break;
      case 59:
        idx = 221;
        break;
      case 60:
        idx = 181;
        break;
      case 61:
        idx = 6;
        break;
      case 62:
        idx = 0;
        break;
      case 63:
        idx = 215;
        break;
      case 64:
        idx = 243;
        break;
      case 65:
        idx = 81;
        break;
      case 66:
        idx = 211;
        break;
      case 67:
        idx = 113;
        break;
      case 68:
        idx = 241;
        break;
      case 69:
        idx = 238;
        break;
      case 70:
        idx = 142;
        break;
      case 71:
        idx = 39;
        break;
      case 72:
        idx = 73;
        break;
      case 73:
        idx = 19;
        break;
      case 74:
        idx = 61;
        break;
      case 75:
        idx = 173;
        break;
      case 76:
        idx = 141;
        break;
      case 77:
        idx = 193;
        break;
      case 78:
        idx = 134;
        break;
      case 79:
        idx = 159;
        break;
      case 80:
        idx = 199;
        break;
      case 81:
        idx = 96;
        break;
      case 82:
        idx = 11;
        break;
      case 83:
        idx = 28;
        break;
      case 84:
        idx = 232;
        break;
      case 85:
        idx = 109;
        break;
      case 86:
        idx = 149;
        break;
      case 87:
        idx = 111;
        break;
      case 88:
        idx = 21;
        break;
      case 89:
        idx = 125;
        break;
      case 90:
        idx = 31;
        break;
      case 91:
        idx = 78;
        break;
      case 92:
        idx = 130;
        break;
      case 93:
        idx = 191;
        break;
      case 94:
        idx = 165;
        break;
      case 95:
        idx = 239;
        break;
      case 96:
        idx = 153;
        break;
      case 97:
        idx = 166;
        break;
      case 98:
        idx = 42;
        break;
      case 99:
        idx = 183;
        break;
      case 100:
        idx = 180;
        break;
      case 101:
        idx = 168;
        break;
      case 102:
        idx = 68;
        break;
      case 103:
        idx = 150;
        break;
      case 104:
        idx = 210;
        break;
      case 105:
        idx = 122;
        break;
      case 106:
        idx = 65;
        break;
      case 107:
        idx = 121;
        break;
      case 108:
        idx = 135;
        break;
      case 109:
        idx = 247;
        break;
      case 110:
        idx = 72;
        break;
      case 111:
        idx = 185;
        break;
      case 112:
        idx = 174;
        break;
      case 113:
        idx = 119;
        break;
      case 114:
        idx = 255;
        break;
      case 115:
        idx = 95;
        break;
      case 116:
        idx = 46;
        break;
      case 117:
        idx = 196;
        break;
      case 118:
        idx = 115;
        break;
      case 119:
        idx = 161;
        break;
      case 120:
        idx = 194;
        break;
      case 121:
        idx = 226;
        break;
      case 122:
        idx = 18;
        break;
      case 123:
        idx = 112;
        break;
      case 124:
        idx = 126;
        break;
      case 125:
        idx = 88;
        break;
      case 126:
        idx = 178;
        break;
      case 127:
        idx = 200;
        break;
      case 128:
        idx = 179;
        break;
      case 129:
        idx = 37;
        break;
      case 130:
        idx = 198;
        break;
      case 131:
        idx = 29;
        break;
      case 132:
        idx = 147;
        break;
      case 133:
        idx = 187;
        break;
      case 134:
        idx = 102;
        break;
      case 135:
        idx = 47;
        break;
      case 136:
        idx = 54;
        break;
      case 137:
        idx = 206;
        break;
      case 138:
        idx = 10;
        break;
      case 139:
        idx = 16;
        break;
      case 140:
        idx = 192;
        break;
      case 141:
        idx = 228;
        break;
      case 142:
        idx = 145;
        break;
      case 143:
        idx = 8;
        break;
      case 144:
        idx = 33;
        break;
      case 145:
        idx = 30;
        break;
      case 146:
        idx = 195;
        break;
      case 147:
        idx = 240;
        break;
      case 148:
        idx = 104;
        break;
      case 149:
        idx = 164;
        break;
      case 150:
        idx = 251;
        break;
      case 151:
        idx = 85;
        break;
      case 152:
        idx = 14;
        break;
      case 153:
        idx = 92;
        break;
      case 154:
        idx = 144;
        break;
      case 155:
        idx = 106;
        break;
      case 156:
        idx = 98;
        break;
      case 157:
        idx = 182;
        break;
      case 158:
        idx = 204;
        break;
      case 159:
        idx = 84;
        break;
      case 160:
        idx = 216;
        break;
      case 161:
        idx = 32;
        break;
      case 162:
        idx = 48;
        break;
      case 163:
        idx = 242;
        break;
      case 164:
        idx = 75;
        break;
      case 165:
        idx = 218;
        break;
      case 166:
        idx = 12;
        break;
      case 167:
        idx = 86;
        break;
      case 168:
        idx = 172;
        break;
      case 169:
        idx = 234;
        break;
      case 170:
        idx = 155;
        break;
      case 171:
        idx = 3;
        break;
      case 172:
        idx = 229;
        break;
      case 173:
        idx = 154;
        break;
      case 174:
        idx = 175;
        break;
      case 175:
        idx = 208;
        break;
      case 176:
        idx = 131;
        break;
      case 177:
        idx = 77;
        break;
      case 178:
        idx = 56;
        break;
      case 179:
        idx = 93;
        break;
      case 180:
        idx = 45;
        break;
      case 181:
        idx = 87;
        break;
      case 182:
        idx = 250;
        break;
      case 183:
        idx = 227;
        break;
      case 184:
        idx = 151;
        break;
      case 185:
        idx = 217;
        break;
      case 186:
        idx = 53;
        break;
      case 187:
        idx = 209;
        break;
      case 188:
        idx = 7;
        break;
      case 189:
        idx = 203;
        break;
      case 190:
        idx = 64;
        break;
      case 191:
        idx = 43;
        break;
      case 192:
        idx = 253;
        break;
      case 193:
        idx = 202;
        break;
      case 194:
        idx = 213;
        break;
      case 195:
        idx = 136;
        break;
      case 196:
        idx = 60;
        break;
      case 197:
        idx = 157;
        break;
      case 198:
        idx = 26;
        break;
      case 199:
        idx = 163;
        break;
      case 200:
        idx = 207;
        break;
      case 201:
        idx = 236;
        break;
      case 202:
        idx = 116;
        break;
      case 203:
        idx = 176;
        break;
      case 204:
        idx = 50;
        break;
      case 205:
        idx = 127;
        break;
      case 206:
        idx = 252;
        break;
      case 207:
        idx = 158;
        break;
      case 208:
        idx = 124;
        break;
      case 209:
        idx = 197;
        break;
      case 210:
        idx = 67;
        break;
      case 211:
        idx = 222;
        break;
      case 212:
        idx = 52;
        break;
      case 213:
        idx = 20;
        break;
      case 214:
        idx = 138;
        break;
      case 215:
        idx = 103;
        break;
      case 216:
        idx = 27;
        break;
      case 217:
        idx = 23;
        break;
      case 218:
        idx = 114;
        break;
      case 219:
        idx = 244;
        break;
      case 220:
        idx = 233;
        break;
      case 221:
        idx = 49;
        break;
      case 222:
        idx = 177;
        break;
      case 223:
        idx = 15;
        break;
      case 224:
        idx = 101;
        break;
      case 225:
        idx = 69;
        break;
      case 226:
        idx = 245;
        break;
      case 227:
        idx = 108;
        break;
      case 228:
        idx = 254;
        break;
      case 229:
        idx = 100;
        break;
      case 230:
        idx = 167;
        break;
      case 231:
        idx = 44;
        break;
      case 232:
        idx = 230;
        break;
      case 233:
        idx = 118;
        break;
      case 234:
        idx = 89;
        break;
      case 235:
        idx = 80;
        break;
      case 236:
        idx = 139;
        break;
      case 237:
        idx = 71;
        break;
      case 238:
        idx = 231;
        break;
      case 239:
        idx = 58;
        break;
      case 240:
        idx = 237;
        break;
      case 241:
        idx = 82;
        break;
      case 242:
        idx = 35;
        break;
      case 243:
        idx = 66;
        break;
      case 244:
        idx = 4;
        break;
      case 245:
        idx = 59;
        break;
      case 246:
        idx = 186;
        break;
      case 247:
        idx = 220;
        break;
      case 248:
        idx = 169;
        break;
      case 249:
        idx = 248;
        break;
      case 250:
        idx = 25;
        break;
      case 251:
        idx = 76;
        break;
      case 252:
        idx = 214;
        break;
      case 253:
        idx = 74;
        break;
      case 254:
        idx = 162;
        break;
      default:
        idx = 170;
      }

      int cipherA = idx;
      int mixed = mix ^ salt;
      // Each starting key is one byte of mix XOR salt minus the chosen value, wrapped into 0 to
      // 255. For example, a low byte of 16 with a chosen value of 32 gives -16, which becomes 240.
      int keyA = (mixed & 0xff) - cipherA;
      if (keyA < 0) {
        keyA += 256;
      }

      // keyB takes the second byte of the same mixed value, so the two keys start from different
      // bytes.
      int keyB = ((mixed & 0xffff) >>> 8) - cipherA;
      if (keyB < 0) {
        keyB += 256;
      }

      // Even positions use keyA and odd positions use keyB. After each char is XORed, its key is
      // rotated right by 3 bits within a byte and XORed with the char just produced, so each
      // output depends on the earlier chars of the same parity. For keyA 129 (10000001) the
      // rotation gives 48 (00110000) before that XOR.
      for (int i = 0; i < chars.length; ++i) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ keyA);
          keyA = ((keyA >>> 3 | keyA << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char)(chars[i] ^ keyB);
          keyB = ((keyB >>> 3 | keyB << 5) ^ chars[i]) & 0xff;
        }
      }

      // The decoded text is interned and stored, so later calls for this slot return it directly.
      internedStrings[index] = new String(chars).intern();
    }

    return internedStrings[index];
  }

  /**
   * Throws any Throwable without declaring it. The unchecked cast to T is erased, so the compiler
   * treats a checked exception as whatever T is inferred to be. The RuntimeException return type
   * lets call sites write throw rethrow(e) to end control flow, since this method never returns
   * normally.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    try {
      long seed = 122836142279189L;
      // The table has a fixed capacity of 24 slots. Both blocks together must hold no more
      // segments than that, or table[count++] throws ArrayIndexOutOfBoundsException.
      String[] table = new String[24];
      int count = 0;
      String packed = empty;
      int packedLength = packed.length();
      // The first segment's length is fixed at 21 and the first block's key at 59. Every later
      // segment's length is read from the char just before it.
      int segmentLength = 21;
      int position = -1;
      int xorKey = 59;
      boolean lastBlock = false;

      // Unpacks two blocks of length-prefixed, XOR-masked segments into the string table.
      while (packedLength > 0) { // hidden table: left empty
        // position starts at -1, so this first increment lands on the first char. On later passes
        // the increment steps over the length char read at the end of the previous pass.
        position++;
        char[] chars = packed.substring(position, position + segmentLength).toCharArray();
        for (int i = 0; i < chars.length; i++) {
          int mask;
          // Each char is XORed with the block key combined with one of seven values chosen by the
          // char's index mod 7, so the pattern repeats every seven chars within a segment.
          switch (i % 7) {
          case 0:
            mask = 66;
            break;
          case 1:
            mask = 84;
            break;
          case 2:
            mask = 71;
            break;
          case 3:
            mask = 15;
            break;
          case 4:
            mask = 122;
            break;
          case 5:
            mask = 54;
            break;
          default:
            mask = 121;
          }
          chars[i] = (char)(chars[i] ^ (xorKey ^ mask));
        }
        table[count++] = new String(chars).intern();

        // After a segment, position points at the next length char if one remains. A block whose
        // text ends right after a segment moves on to the second block or stops the loop.
        position += segmentLength;
        if (position < packedLength) {
          segmentLength = packed.charAt(position);
          continue;
        }

        if (lastBlock) {
          break;
        }

        // The second block restarts with its own first-segment length of 11 and key of 24.
        // lastBlock makes the next exhausted block end the loop.
        packed = empty;
        packedLength = packed.length();
        segmentLength = 11;
        position = -1;
        xorKey = 24;
        lastBlock = true;
      }

      // The cache is sized to match the table so that decodeString can index both arrays with the
      // same slot.
      stringTable = table;
      internedStrings = new String[24];

      // The builders and getters below are created only after stringTable and internedStrings are
      // set, because their field names come from decodeString.
      Object[] val = ArgumentPacker.packArgs();
      Method mtd = ArgumentPacker.resolveMethod(5288256276962971566L, seed);
      Object result;
      try {
        result = mtd.invoke(null, val);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Two separate resolved no-arg calls create the two builder instances.
      primaryProvider = (CertificateChainBuilder) result;

      val = ArgumentPacker.packArgs();
      mtd = ArgumentPacker.resolveMethod(5287913718399977311L, seed);
      try {
        result = mtd.invoke(null, val);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      secondaryProvider = (CertificateChainBuilder) result;

      // Each String getter comes from the same factory key, each with its own decoded field name
      // and mix value.
      val = ArgumentPacker.packArgs(decodeString(77593440 + 1887, -77593440 - 21383, (int) seed));
      mtd = ArgumentPacker.resolveMethod(5288184747671650092L, seed);
      try {
        result = mtd.invoke(null, val);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      nameGetter = (Function) result;

      val = ArgumentPacker.packArgs(decodeString(77593440 + 1886, 77593440 + 31848, (int) seed));
      mtd = ArgumentPacker.resolveMethod(5288184747671650092L, seed);
      try {
        result = mtd.invoke(null, val);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      titleGetter = (Function) result;

      val = ArgumentPacker.packArgs(decodeString(77593440 + 1873, 77593440 + 22167, (int) seed));
      mtd = ArgumentPacker.resolveMethod(5288184747671650092L, seed);
      try {
        result = mtd.invoke(null, val);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      codeGetter = (Function) result;

      val = ArgumentPacker.packArgs(decodeString(77593440 + 1872, 77593440 + 2904, (int) seed));
      mtd = ArgumentPacker.resolveMethod(5288184747671650092L, seed);
      try {
        result = mtd.invoke(null, val);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      descriptionGetter = (Function) result;

      val = ArgumentPacker.packArgs(decodeString(77593440 + 1875, -77593440 - 5628, (int) seed));
      mtd = ArgumentPacker.resolveMethod(5288184747671650092L, seed);
      try {
        result = mtd.invoke(null, val);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      typeGetter = (Function) result;

      val = ArgumentPacker.packArgs(decodeString(77593440 + 1874, -77593440 - 21521, (int) seed));
      // Boolean-valued getters use a different factory key, shared by enabledGetter, flagGetter
      // and activeGetter.
      mtd = ArgumentPacker.resolveMethod(5287838805233484953L, seed);
      try {
        result = mtd.invoke(null, val);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      enabledGetter = (Function) result;

      val = ArgumentPacker.packArgs(decodeString(77593440 + 1877, -77593440 - 11130, (int) seed));
      mtd = ArgumentPacker.resolveMethod(5288184747671650092L, seed);
      try {
        result = mtd.invoke(null, val);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      valueGetter = (Function) result;

      val = ArgumentPacker.packArgs(decodeString(77593440 + 1876, -77593440 - 29126, (int) seed));
      mtd = ArgumentPacker.resolveMethod(5288184747671650092L, seed);
      try {
        result = mtd.invoke(null, val);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      labelGetter = (Function) result;

      val = ArgumentPacker.packArgs(decodeString(77593440 + 1879, -77593440 - 16458, (int) seed));
      // This factory key is used only here, for the Integer getter.
      mtd = ArgumentPacker.resolveMethod(5288025164614213972L, seed);
      try {
        result = mtd.invoke(null, val);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      countGetter = (Function) result;

      val = ArgumentPacker.packArgs(decodeString(77593440 + 1878, 77593440 + 3883, (int) seed));
      mtd = ArgumentPacker.resolveMethod(5287838805233484953L, seed);
      try {
        result = mtd.invoke(null, val);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      flagGetter = (Function) result;

      val = ArgumentPacker.packArgs(decodeString(77593440 + 1865, 77593440 + 14281, (int) seed));
      // This factory key is used only for itemsGetter, whose declared result is a sequence of
      // object maps.
      mtd = ArgumentPacker.resolveMethod(5287965692773712628L, seed);
      try {
        result = mtd.invoke(null, val);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      itemsGetter = (Function) result;

      val = ArgumentPacker.packArgs(decodeString(77593440 + 1864, -77593440 - 18703, (int) seed));
      mtd = ArgumentPacker.resolveMethod(5288184747671650092L, seed);
      try {
        result = mtd.invoke(null, val);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      textGetter = (Function) result;

      val = ArgumentPacker.packArgs(decodeString(77593440 + 1867, -77593440 - 9137, (int) seed));
      // expiryGetter and startDateGetter share this factory key, each with its own decoded name.
      mtd = ArgumentPacker.resolveMethod(5290984869238062191L, seed);
      try {
        result = mtd.invoke(null, val);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      expiryGetter = (Function) result;

      val = ArgumentPacker.packArgs(decodeString(77593440 + 1866, 77593440 + (char)-32017, (int) seed));
      mtd = ArgumentPacker.resolveMethod(5290984869238062191L, seed);
      try {
        result = mtd.invoke(null, val);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      startDateGetter = (Function) result;

      val = ArgumentPacker.packArgs(decodeString(77593440 + 1869, -77593440 - 1332, (int) seed));
      mtd = ArgumentPacker.resolveMethod(5287838805233484953L, seed);
      try {
        result = mtd.invoke(null, val);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      activeGetter = (Function) result;

      // Unlike the single-argument factories, objectGetter is built from this explicit lambda. On
      // the guard-null path any non-object element, null included, becomes an empty map, so
      // readers of the result need no null check.
      Function<JsonElement, Map> objFunction = element -> {
        try {
          long lambdaSeed = 12585798941740L;
          String[] guard = CertificateChainResult.flowGuard();
          if (guard == null && !(element instanceof JsonObject)) {
            return Collections.emptyMap();
          }
          return (JsonObject) element;
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      };

      val = ArgumentPacker.packArgs(decodeString(77593440 + 1868, 77593440 + 10891, (int) seed),
              objFunction);
      // This factory takes a name and an element function, the same argument shape as jsonField.
      mtd = ArgumentPacker.resolveMethod(5288305336711236623L, seed);
      try {
        result = mtd.invoke(null, val);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      objectGetter = (Function) result;

      // The last three String getters reuse the shared String factory key.
      val = ArgumentPacker.packArgs(decodeString(77593440 + 1885, 77593440 + 12747, (int) seed));
      mtd = ArgumentPacker.resolveMethod(5288184747671650092L, seed);
      try {
        result = mtd.invoke(null, val);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      urlGetter = (Function) result;

      val = ArgumentPacker.packArgs(decodeString(77593440 + 1871, -77593440 - 3261, (int) seed));
      mtd = ArgumentPacker.resolveMethod(5288184747671650092L, seed);
      try {
        result = mtd.invoke(null, val);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      hostGetter = (Function) result;

      val = ArgumentPacker.packArgs(decodeString(77593440 + 1870, 77593440 + (char)-31952, (int) seed));
      mtd = ArgumentPacker.resolveMethod(5288184747671650092L, seed);
      try {
        result = mtd.invoke(null, val);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      portGetter = (Function) result;
    } catch (Throwable undeclared) {
      // For a Throwable that is not an Error, the JVM wraps it in ExceptionInInitializerError.
      // Afterwards, any use of the class fails with NoClassDefFoundError for the rest of the run.
      throw rethrow(undeclared);
    }
  }
}
