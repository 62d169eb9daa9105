/*
 * Holds one CORBA TypeCode of any kind in a single object whose fields are reused per kind. The
 * object is filled in place by one of the init_ methods or by read from a GIOP stream, and write
 * puts it back on a stream. When a struct, except, union or kind-32 TypeCode is built, it resolves
 * any recursive sequence placeholders made by init_recursive_sequence, and it tracks the ones
 * still unresolved in a per-object incomplete list. The accessors allow each field only for
 * certain kinds and throw BadKind otherwise; equal, toString and toFullString are built on them.
 * init must supply the ORB before read decodes a union, because union labels are created through
 * it.
 */
package com.valrovio.vbroker.orb;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.TypeCodePackage.Bounds;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.UserException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class TypeCodeImpl extends TypeCode implements OrbObject {
  
  /**
   * Set only by init; read needs it to create union label Anys.
   */
  private ORB _orb;
  private int _kind;
  private String _id;
  private String _name;
  /**
   * For struct, except, union, enum and kind 32 this is the member count; for string, wstring,
   * sequence and array it is the bound, where 0 prints as unbounded in toString.
   */
  private int _count;
  private String[] _memberNames;
  private org.omg.CORBA.TypeCode[] _memberTypes;
  private org.omg.CORBA.Any[] _memberLabels;
  /**
   * -1 when no union label is an octet Any; otherwise the index of the last member whose label is
   * one.
   */
  private int _default_index;
  /**
   * Holds the element type for sequence and array, the original type for alias, the discriminator
   * for union and the base type for kind 32; a recursive sequence placeholder keeps null here
   * until fix_recursive_sequence fills it.
   */
  private org.omg.CORBA.TypeCode _contentType;
  /**
   * Number of enclosing struct or union levels out to the type the placeholder refers to;
   * fix_recursive_sequence compares it with its offset.
   */
  private int _recursiveScope;
  /**
   * Entries are TypeCodeImpl objects (fix_recursive_tc casts each) still waiting for recursive
   * content; a placeholder sequence lists itself.
   */
  private Vector _incompleteTypes;
  
  /**
   * args is ignored; only the ORB is kept.
   */
  public void init (ORB orb, Object[] args) {
    _orb = orb;
  }
  
  /**
   * A null list, which fix_recursive_tc and fix_recursive_sequence set once everything resolves,
   * counts as complete, the same as an empty one.
   */
  private boolean isIncomplete() {
    if ((_incompleteTypes != null)
    &&  (_incompleteTypes.size() > 0))
      return true;
    else
      return false;
  }
  
  /**
   * Rejects negative counts read from the wire with MARSHAL before they reach new String[count],
   * which would otherwise fail with NegativeArraySizeException.
   */
  private static int checkMemberCount(int count) {
    if (count < 0)
      throw new MARSHAL("Invalid TypeCode member count: " + count);
    return count;
  }
  
  /**
   * Created lazily, so a TypeCode with no recursion never allocates the list.
   */
  private void addIncompleteTypeCode(Object argTC) {
    if (_incompleteTypes == null)
      _incompleteTypes = new Vector();
    _incompleteTypes.addElement(argTC);
  }
  
  /**
   * Any kind not listed, e.g. tk_struct, leaves _kind unchanged and throws BAD_PARAM; kind 28 is
   * accepted along with the listed primitive kinds.
   */
  public TypeCode init_primitive(TCKind kind) {
    switch (kind.value()) {
    case TCKind._tk_null:
    case TCKind._tk_void:
    case TCKind._tk_short:
    case TCKind._tk_long:
    case TCKind._tk_ushort:
    case TCKind._tk_ulong:
    case TCKind._tk_float:
    case TCKind._tk_double:
    case TCKind._tk_boolean:
    case TCKind._tk_char:
    case TCKind._tk_octet:
    case TCKind._tk_any:
    case TCKind._tk_TypeCode:
    case TCKind._tk_Principal:
    case TCKind._tk_longlong:
    case TCKind._tk_ulonglong:
    case TCKind._tk_longdouble:
    case TCKind._tk_wchar:
    case 28:
      _kind = kind.value();
      return this;
    }
    throw new BAD_PARAM();
  }
  
  public TypeCode init_struct(String id, String name, StructMember[] members) {
    return init_shared(TCKind._tk_struct, id, name, null, members);
  }
  
  public TypeCode init_estruct(String id, String name, org.omg.CORBA.TypeCode baseType, StructMember[] members) {
    // Kind 32 is the kind typeCodeName reports as estruct; its base type is kept in _contentType
    // and read back through base_type.
    return init_shared(32, id, name, baseType, members);
  }
  
  public TypeCode init_except(String id, String name, StructMember[] members) {
    return init_shared(TCKind._tk_except, id, name, null, members);
    }
  
  /**
   * For struct Node { sequence<Node> kids; } the offset is 1: init_struct then calls
   * fix_recursive_tc(seq, 1, node), the scope matches, and the content becomes node.
   */
  public TypeCode init_recursive_sequence(int size, int offset) {
    _kind = TCKind._tk_sequence; // add recursion info to recursive seq;
    _count = size;
    _recursiveScope = offset;
    addIncompleteTypeCode(this);
    return this;
  }
  
  /**
   * Follows a chain of sequence contents down to the innermost one and sets its content only when
   * its scope equals offset; on the way back, each level drops its incomplete list once its
   * content is a complete TypeCodeImpl.
   */
  private void fix_recursive_sequence(TypeCodeImpl tc, int offset,
				      org.omg.CORBA.TypeCode content) {
    if (tc._contentType != null && tc._contentType.kind().value() == TCKind._tk_sequence) {
      if (tc._contentType instanceof TypeCodeImpl)
	fix_recursive_sequence((TypeCodeImpl)tc._contentType, offset, content);
    } else {
    if (tc._recursiveScope == offset) {
      tc._contentType = content;
    }
    }
    // A content that is the struct still being built has no incomplete list yet, so the
    // placeholder counts as complete at this point.
    if (tc._contentType instanceof TypeCodeImpl
        && !((TypeCodeImpl)tc._contentType).isIncomplete()) {
      tc._incompleteTypes = null;
    }
  }
  
  /**
   * offset counts the struct or union levels between the current root and content, and each step
   * into a non-sequence root's list adds one. For struct Outer { struct Inner { sequence<Outer> s;
   * } in; } with scope 2, building Inner tries offset 1 and leaves s pending, so Inner lists s;
   * building Outer then reaches s with offset 2, which matches.
   */
  private void fix_recursive_tc(TypeCodeImpl root, int offset, org.omg.CORBA.TypeCode content) {
    if (! root.isIncomplete())
      return;
    if (root._kind == TCKind._tk_sequence) {
      fix_recursive_sequence(root, offset, content);
      return;
    }
    // Rebuilds the list from the entries still incomplete; it becomes null when all of them
    // resolved, so isIncomplete turns false.
    Vector incompleteTypes = null;
    for (Enumeration e=root._incompleteTypes.elements(); e.hasMoreElements();) {
      TypeCodeImpl tc = (TypeCodeImpl)e.nextElement();
      fix_recursive_tc(tc, offset + 1, content);
      if ((tc.isIncomplete()) ) {
	if (incompleteTypes == null)
	  incompleteTypes = new Vector();
	incompleteTypes.addElement(tc);
      }
    }
    root._incompleteTypes = incompleteTypes;
  }
  
  /**
   * Used for struct, except and kind 32, with baseType null for the first two. Each TypeCodeImpl
   * member is offered this object as recursive content at offset 1; a member still incomplete
   * afterwards is listed so that an outer type can resolve it later. Names and types are copied
   * into new arrays; a null members array throws NullPointerException at members.length.
   */
  private TypeCode init_shared(int kind, 
			       String id, String name, org.omg.CORBA.TypeCode baseType,
			       StructMember[] members) {
    _kind = kind;
    _id = id;
    _name = name;
    _contentType = baseType;
    _count = members.length;
    _memberNames = new String[_count];
    _memberTypes = new TypeCode[_count];
    for (int i = 0; i < _count; i++) {
      _memberNames[i] = members[i].name;
      _memberTypes[i] = members[i].type;
      if (_memberTypes[i] instanceof TypeCodeImpl) {
	TypeCodeImpl curr = (TypeCodeImpl)_memberTypes[i];
	fix_recursive_tc(curr, 1, this);
	if (curr.isIncomplete()) {
	  addIncompleteTypeCode(members[i].type);
	}
      }
    }
    return this;
  }
  
  /**
   * Resolves recursion the same way init_shared does. A label whose Any type is octet marks the
   * default member, which matches how read decodes the default label: labels long 1, octet 0, long
   * 2 give _default_index 1, and with no octet label it stays -1.
   */
  public TypeCode init_union(String id, String name, org.omg.CORBA.TypeCode discriminantType,
			     UnionMember[] members) {
    _kind = TCKind._tk_union;
    _id = id;
    _name = name;
    _contentType = discriminantType;
    _default_index = -1;
    _count = members.length;
    _memberNames = new String[_count];
    _memberTypes = new TypeCode[_count];
    _memberLabels = new org.omg.CORBA.Any[_count];
    for (int i = 0; i < _count; i++) {
      if (members[i].label.type().kind() == TCKind.tk_octet)
        _default_index = i;
      _memberLabels[i] = members[i].label;
      _memberNames[i] = members[i].name;
      _memberTypes[i] = members[i].type;
      if (_memberTypes[i] instanceof TypeCodeImpl) {
	TypeCodeImpl curr = (TypeCodeImpl)_memberTypes[i];
	fix_recursive_tc(curr, 1, this);
	if (curr.isIncomplete()) {
	  addIncompleteTypeCode(members[i].type);
	}
      }
    }
    return this;
  }
  
  /**
   * Copies the names into a fresh array, so later changes to the caller's array do not reach this
   * TypeCode.
   */
  public TypeCode init_enum(String id, String name, String[] memberNames) {
    _kind = TCKind._tk_enum;
    _id = id;
    _name = name;
    _count = memberNames.length;
    _memberNames = new String[_count];
    for (int i=0; i<_count; i++)
      _memberNames[i] = memberNames[i];
    return this;
  }
  
  public TypeCode init_alias(String id, String name, org.omg.CORBA.TypeCode originalType) {
    _kind = TCKind._tk_alias;
    _id = id;
    _name = name;
    _contentType = originalType;
    return this;
  }
  
  public TypeCode init_interface(String id, String name) {
    _kind = TCKind._tk_objref;
    _id = id;
    _name = name;
    return this;
  }
  
  public TypeCode init_string(int length) {
    _kind = TCKind._tk_string;
    _count = length;
    return this;
  }
  
  public TypeCode init_wstring(int length) {
    _kind = TCKind._tk_wstring;
    _count = length;
    return this;
  }
  
  /**
   * When the content is a sequence still waiting for recursive content, this sequence lists
   * itself, so fix_recursive_tc sees it as an incomplete sequence and fix_recursive_sequence can
   * descend through it to the placeholder.
   */
  public TypeCode init_sequence(org.omg.CORBA.TypeCode contentType, int length) {
    _kind = TCKind._tk_sequence;
    _contentType = contentType;
    if ((contentType.kind().value() == TCKind._tk_sequence) 
	&& (contentType instanceof TypeCodeImpl)
	&& ((TypeCodeImpl)contentType).isIncomplete()) {
      addIncompleteTypeCode(this);
    }
    _count = length;
    return this;
  }
  
  public TypeCode init_array(org.omg.CORBA.TypeCode contentType, int length) {
    _kind = TCKind._tk_array;
    _contentType = contentType;
    _count = length;
    return this;
  }
  
// read/write implementations
  private boolean requiresEncapsulation(int kind) {
    // When read or write gets advance false, these kinds put their parameters inside an
    // encapsulation; all other kinds write their parameters inline.
    switch (kind) {
    case TCKind._tk_objref:
    case TCKind._tk_struct:
    case TCKind._tk_union:
    case TCKind._tk_enum:
    case TCKind._tk_sequence:
    case TCKind._tk_array:
    case TCKind._tk_alias:
    case TCKind._tk_except:
    case 32:
      return true;
    default:
      return false;
    }
  }
  
  /**
   * Overwrites this object in place from the stream: the kind first, then the parameters in the
   * order write emits them. With advance true parameters are read inline; with false, kinds that
   * requireEncapsulation are read inside one. Kinds not handled below throw MARSHAL.
   */
  public TypeCode read(InputStream in, boolean advance) {
    GiopInputStream vin = (GiopInputStream) in;
    _kind = vin.read_long();
    // From here on, advance only means that no encapsulation is opened.
    if (advance || ! requiresEncapsulation(_kind)) {
      advance = true;
    }
    if (! advance)
      vin.startEncapsulation();
    switch (_kind) {
    case TCKind._tk_null:
    case TCKind._tk_void:
    case TCKind._tk_Principal:
    case TCKind._tk_short:
    case TCKind._tk_long:
    case TCKind._tk_ushort:
    case TCKind._tk_ulong:
    case TCKind._tk_float:
    case TCKind._tk_double:
    case TCKind._tk_boolean:
    case TCKind._tk_char:
    case TCKind._tk_octet:
    case TCKind._tk_any:
    case TCKind._tk_TypeCode:
    case TCKind._tk_longlong:
    case TCKind._tk_ulonglong:
    case TCKind._tk_longdouble:
    case TCKind._tk_wchar:
      break;
    case TCKind._tk_objref:
      // Java evaluates arguments left to right, so the id is read before the name, in the order
      // write emits them.
      init_interface(vin.read_string(), vin.read_string());
      break;
    case 32:
    case TCKind._tk_except:
    case TCKind._tk_struct:
      _id = vin.read_string();
      _name = vin.read_string();
      // Reset so that a struct or except does not keep a content type from an earlier use of this
      // object.
      _contentType = null;
    if (_kind == 32) {
      _contentType = vin.read_TypeCode();
    }
      _count = checkMemberCount(vin.read_long());
      Vector structNames = new Vector();
      Vector structTypes = new Vector();
      // Each member is a name followed by its TypeCode, interleaved as write emits them.
      for (int i=0; i<_count; i++) {
        structNames.addElement(vin.read_string());
        structTypes.addElement(vin.read_TypeCode());
      }
      _memberNames = new String[_count];
      structNames.copyInto(_memberNames);
      _memberTypes = new TypeCode[_count];
      structTypes.copyInto(_memberTypes);
      break;
    case TCKind._tk_union:
      _id = vin.read_string();
      _name = vin.read_string();
      _contentType = vin.read_TypeCode();
      // The default index comes before the members, so the loop knows which label is a single
      // octet and not a discriminator-typed value.
      _default_index = vin.read_long();
      _count = checkMemberCount(vin.read_long());
      Vector unionLabels = new Vector();
      Vector unionNames = new Vector();
      Vector unionTypes = new Vector();
      for (int i=0; i<_count; i++) {
        // _orb must already be set by init; otherwise this throws NullPointerException.
        org.omg.CORBA.Any label = _orb.create_any();
        if (i == _default_index)
          label.insert_octet(vin.read_octet());
        else
          label.read_value(vin, _contentType);
        unionLabels.addElement(label);
        unionNames.addElement(vin.read_string());
        unionTypes.addElement(vin.read_TypeCode());
      }
      _memberNames = new String[_count];
      unionNames.copyInto(_memberNames);
      _memberTypes = new TypeCode[_count];
      unionTypes.copyInto(_memberTypes);
      _memberLabels = new org.omg.CORBA.Any[_count];
      unionLabels.copyInto(_memberLabels);
      break;
    case TCKind._tk_enum:
      _id = vin.read_string();
      _name = vin.read_string();
      _count = checkMemberCount(vin.read_long());
      Vector enumNames = new Vector();
      for (int i=0; i<_count; i++)
        enumNames.addElement(vin.read_string());
      _memberNames = new String[_count];
      enumNames.copyInto(_memberNames);
      break;
    case TCKind._tk_string:
    case TCKind._tk_wstring:
      if (_kind == TCKind._tk_string) {
        init_string(vin.read_long());
      } else {
        init_wstring(vin.read_long());
      }
      break;
    case TCKind._tk_sequence:
    case TCKind._tk_array:
      _contentType = vin.read_TypeCode();
      // Not checked like the member counts, because here the count is kept as a bound and never
      // sizes an array.
      _count = vin.read_long();
      break;
    case TCKind._tk_alias:
      // Arguments are evaluated left to right: id, then name, then original type.
      init_alias(vin.read_string(), vin.read_string(), vin.read_TypeCode());
      break;
    default:
      throw new MARSHAL("Invalid TypeCode kind: " + _kind);
    }
    if (! advance) {
      vin.endEncapsulation();
    }
    return this;
  }
  
  /**
   * Mirrors read: the kind as a long, then the per-kind parameters, inside an encapsulation for
   * complex kinds when advance is false. A kind with no case writes only the kind.
   */
  public void write(OutputStream out, boolean advance) {
    GiopOutputStream vout = (GiopOutputStream) out;
    vout.write_long(_kind);
    if (advance || ! requiresEncapsulation(_kind)) {
      advance = true;
    }
    if (! advance)
      vout.startEncapsulation();
    switch (_kind) {
    case TCKind._tk_null:
    case TCKind._tk_void:
    case TCKind._tk_short:
    case TCKind._tk_long:
    case TCKind._tk_ushort:
    case TCKind._tk_ulong:
    case TCKind._tk_float:
    case TCKind._tk_double:
    case TCKind._tk_boolean:
    case TCKind._tk_char:
    case TCKind._tk_octet:
    case TCKind._tk_longlong:
    case TCKind._tk_ulonglong:
    case TCKind._tk_longdouble:
    case TCKind._tk_wchar:
    case TCKind._tk_Principal:
      break;
    case TCKind._tk_objref:
      vout.write_string(_id);
      vout.write_string(_name);
      break;
    case 32:
    case TCKind._tk_except:
    case TCKind._tk_struct:
      vout.write_string(_id);
      vout.write_string(_name);
      if (_kind == 32) 
	vout.write_TypeCode(_contentType);
      vout.write_long(_count);
      for (int i=0; i<_count; i++) {
        vout.write_string(_memberNames[i]);
        vout.write_TypeCode(_memberTypes[i]);
      }
      break;
    case TCKind._tk_union:
      vout.write_string(_id);
      vout.write_string(_name);
      vout.write_TypeCode(_contentType);
      vout.write_long(_default_index);
      vout.write_long(_count);
      for (int i = 0; i < _count; i++) {
        // Each label writes only its value, with no TypeCode; for the default member that is the
        // octet read expects at _default_index.
        _memberLabels[i].write_value(vout);
        vout.write_string(_memberNames[i]);
        vout.write_TypeCode(_memberTypes[i]);
      }
      break;
    case TCKind._tk_enum:
      vout.write_string(_id);
      vout.write_string(_name);
      vout.write_long(_count);
      for (int i=0; i<_count; i++)
        vout.write_string(_memberNames[i]);
      break;
    case TCKind._tk_string:
    case TCKind._tk_wstring:
      vout.write_long(_count);
      break;
    case TCKind._tk_sequence:
    case TCKind._tk_array:
      vout.write_TypeCode(_contentType);
      vout.write_long(_count);
      break;
    case TCKind._tk_alias:
      vout.write_string(_id);
      vout.write_string(_name);
      vout.write_TypeCode(_contentType);
      break;
    }
    if (! advance) {
      vout.endEncapsulation();
    }
  }
  
  public int hashCode() {
    // XOR of kind, count, id hash and content hash. A sequence with bound 0 and null content
    // hashes to its kind value alone, because 0 and the skipped nulls add nothing.
    int hash = _kind ^ _count;
    if (_id != null)
      hash ^= _id.hashCode();
    if (_contentType != null)
      hash ^= _contentType.hashCode();
    return hash;
  }
  
  /**
   * Tries super.equals first, then the structural comparison; any SystemException there, such as
   * the INTERNAL raised for an alias whose content cannot be read, counts as not equal.
   */
  public boolean equals(Object obj) {
    if (super.equals(obj))
      return true;
    if (obj != null && obj instanceof org.omg.CORBA.TypeCode)
      try {
	return equal((org.omg.CORBA.TypeCode) obj);
      } catch (org.omg.CORBA.SystemException ex) {
	return false;
      }
    return false;
  }
  
  public boolean equal(org.omg.CORBA.TypeCode tc) {
    // Fresh visited maps per call, so separate comparisons share no state.
    return equal(this, tc, new Hashtable(), new Hashtable());
  }
  
  /**
   * Compares structurally and unwraps an alias on either side, so an alias of long equals long.
   * curAList and curBList map each visited non-basic TypeCode to a pair number; meeting a pair
   * again means a cycle through recursive content, and it counts as equal when both sides carry
   * the same number.
   */
  private static boolean equal(org.omg.CORBA.TypeCode tcA,
			       org.omg.CORBA.TypeCode tcB,
			       Dictionary curAList, Dictionary curBList) {
    if (tcA == tcB) return true;
    if (tcA == null || tcB == null) return false;
    try {
      // The alias is unwrapped through the operand's own equal, which starts new visited maps.
      if (tcA.kind() == TCKind.tk_alias)
        return tcA.content_type().equal(tcB);
      if (tcB.kind() == TCKind.tk_alias)
        return tcA.equal(tcB.content_type());
    } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
      throw new org.omg.CORBA.INTERNAL(ex.toString());
    }
    if (tcA.kind() != tcB.kind()) return false;
    switch (tcA.kind().value()) {
    case TCKind._tk_null:
    case TCKind._tk_void:
    case TCKind._tk_short:
    case TCKind._tk_long:
    case TCKind._tk_ushort:
    case TCKind._tk_ulong:
    case TCKind._tk_float:
    case TCKind._tk_double:
    case TCKind._tk_boolean:
    case TCKind._tk_char:
    case TCKind._tk_octet:
    case TCKind._tk_any:
    case TCKind._tk_TypeCode:
    case TCKind._tk_Principal:
    case TCKind._tk_longlong:
    case TCKind._tk_ulonglong:
    case TCKind._tk_longdouble:
    case TCKind._tk_wchar:
      return true;
    }
    // Kinds without a name or id, such as sequence, array and string, throw BadKind here; it is
    // ignored so the comparison goes on.
    try {
      String nameA = tcA.name();
      if (! nameA.equals(tcB.name())) return false;
      String idA = tcA.id();
      if (idA == null ? tcB.id() != null : ! idA.equals(tcB.id())) return false;
    }
    catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
    }
    // Only kinds that can lead back to themselves are recorded. When two recursive Node structs
    // are compared, the pair (nodeA, nodeB) gets 1; reaching them again through the sequence
    // contents finds 1 on both sides and returns true. If only one side was seen, the shapes
    // differ.
    if (!check_basic_type(tcA))
      {
        Integer recIdA = null;
        Integer recIdB = null;
        recIdA = (Integer) curAList.get(tcA);
        recIdB = (Integer) curBList.get(tcB);
        if ((recIdA != null) && (recIdB != null))
          {
            if (recIdA.intValue() == recIdB.intValue())
              return true;
            else
              return false;
          }
        else if ((recIdA != null) || (recIdB != null))
           return false;
        
        // The first new pair is numbered 1, the next 2, and so on.
        Integer newId = new Integer(curAList.size() + 1);
        curAList.put(tcA, newId);
        curBList.put(tcB, newId);
    }
    // BadKind ends this block early for some kinds: for struct and except, member_label or
    // default_index throws after names and types match; for enum, member_type throws; sequences,
    // arrays and strings throw at member_count.
    try {
      int count = tcA.member_count();
      if (count != tcB.member_count()) return false;
      for (int i = 0; i < count; i++) {
        if (! tcA.member_name(i).equals(tcB.member_name(i))) return false;
      }
      for (int i = 0; i < count; i++) {
        if (!equal(tcA.member_type(i), tcB.member_type(i), curAList, curBList)) return false;
      }
      for (int i = 0; i < count; i++) {
        if (! tcA.member_label(i).equal(tcB.member_label(i))) return false;
      }
      if (tcA.default_index() != tcB.default_index())
        return false;
    } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
    } catch (org.omg.CORBA.TypeCodePackage.Bounds ex) {
    }
    // length and content_type throw BadKind for kinds that lack them, so this block only compares
    // sequences and arrays fully; for string and wstring the lengths are compared, and then
    // content_type throws.
    try {
      if (tcA.length() != tcB.length()) return false;
      if (! equal(tcA.content_type(), tcB.content_type(), curAList, curBList)) return false;
    } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
    }
    return true;
  }
  
  public TCKind kind() {
    return TCKind.from_int(_kind);
  }
  
  /**
   * BadKind from the default case is what equal relies on to skip the id check.
   */
  public String id() throws BadKind {
    switch (_kind) {
    case TCKind._tk_objref:
    case TCKind._tk_struct:
    case TCKind._tk_union:
    case TCKind._tk_enum:
    case TCKind._tk_alias:
    case TCKind._tk_except:
    case 32:
      return _id;
    default:
      throw new org.omg.CORBA.TypeCodePackage.BadKind();
    }
  }
  
  public String name() throws BadKind {
    switch (_kind) {
    case TCKind._tk_objref:
    case TCKind._tk_struct:
    case TCKind._tk_union:
    case TCKind._tk_enum:
    case TCKind._tk_alias:
    case TCKind._tk_except:
    case 32:
      return _name;
    default:
      throw new org.omg.CORBA.TypeCodePackage.BadKind();
    }
  }
  
  public int member_count() throws BadKind {
    switch (_kind) {
    case TCKind._tk_struct:
    case TCKind._tk_union:
    case TCKind._tk_enum:
    case TCKind._tk_except:
    case 32:
      return _count;
    default:
      throw new org.omg.CORBA.TypeCodePackage.BadKind();
    }
  }
  
  /**
   * Any out-of-range index, negative included, becomes Bounds through the array exception; enum is
   * allowed here but not in member_type, because enums store names only.
   */
  public String member_name(int index) throws BadKind, Bounds {
    try {
      switch (_kind) {
      case TCKind._tk_struct:
      case TCKind._tk_union:
      case TCKind._tk_enum:
      case TCKind._tk_except:
      case 32:
        return _memberNames[index];
      default:
        throw new org.omg.CORBA.TypeCodePackage.BadKind();
      }
    }
      catch (ArrayIndexOutOfBoundsException ex)
        {
          throw new org.omg.CORBA.TypeCodePackage.Bounds();
        }
  }
  
  public org.omg.CORBA.TypeCode member_type(int index) throws BadKind, Bounds {
    try {
      switch (_kind) {
      case TCKind._tk_struct:
      case TCKind._tk_union:
      case TCKind._tk_except:
      case 32:
        return _memberTypes[index];
      default:
        throw new org.omg.CORBA.TypeCodePackage.BadKind();
      }
    } catch (ArrayIndexOutOfBoundsException ex) {
      throw new org.omg.CORBA.TypeCodePackage.Bounds();
    }
  }
  
  /**
   * The base type shares _contentType and is available only for kind 32.
   */
  public org.omg.CORBA.TypeCode base_type() throws BadKind {
    if (_kind != 32)
      throw new org.omg.CORBA.TypeCodePackage.BadKind();
    return _contentType;
  }  
  
  public Any member_label(int index) throws BadKind, Bounds {
    try {
      if (_kind != TCKind._tk_union)
        throw new org.omg.CORBA.TypeCodePackage.BadKind();
      return _memberLabels[index];
    } catch (ArrayIndexOutOfBoundsException ex) {
      throw new org.omg.CORBA.TypeCodePackage.Bounds();
    }
  }
  
  public org.omg.CORBA.TypeCode discriminator_type() throws BadKind {
    if (_kind != TCKind._tk_union)
      throw new org.omg.CORBA.TypeCodePackage.BadKind();
    return _contentType;
  }
  
  public int default_index() throws BadKind {
    if (_kind != TCKind._tk_union)
      throw new org.omg.CORBA.TypeCodePackage.BadKind();
    return _default_index;
  }
  
  /**
   * A result of 0 for string, wstring or sequence is what toString prints as unbounded.
   */
  public int length() throws BadKind {
    switch (_kind) {
    case TCKind._tk_string:
    case TCKind._tk_wstring:
    case TCKind._tk_sequence:
    case TCKind._tk_array:
      return _count;
    default:
      throw new org.omg.CORBA.TypeCodePackage.BadKind();
    }
  }
  
  public org.omg.CORBA.TypeCode content_type() throws BadKind {
    switch (_kind) {
    case TCKind._tk_sequence:
    case TCKind._tk_array:
    case TCKind._tk_alias:
      return _contentType;
    default:
      throw new org.omg.CORBA.TypeCodePackage.BadKind();
    }
  }
	
/**
 * Indexed by kind value from tk_null through tk_wstring, so the order must follow TCKind numbering
 * because typeCodeName indexes by _kind directly.
 */
private static String[] _tkNames = {
  "null", "void", 
  "short", "long", "unsigned short", "unsigned long", 
  "float", "double", "boolean", "char", "octet", 
  "any", "TypeCode", "Principal", "Object",
  "struct", "union", "enum", "string", 
  "sequence", "array", "alias", "except",
  "long long", "unsigned long long", "long double", "wchar", 
  "wstring"
  };
  
  public String typeCodeName() {
    // special check for non-portable estruct kind
    if (_kind >= TCKind._tk_null && _kind <= TCKind._tk_wstring) {
      return _tkNames[_kind];
    } else if (_kind == 32) {
      return "estruct";
    } else {
      return "<invalid>";
    }
  }
  
  /**
   * Short form, for example: bound 10 string gives string<10>, an unbounded sequence of long gives
   * sequence<long>, and an array of 5 long gives long[5]. Named kinds print their name, so a
   * recursive sequence prints its enclosing struct's name and does not loop.
   */
  public String toString() {
    try {
      switch (_kind) {
      case TCKind._tk_string:
      case TCKind._tk_wstring:
	if (length() == 0) {
	  return _tkNames[_kind];
	} else {
	  return _tkNames[_kind] + "<" + length() + ">";
        }
      case TCKind._tk_sequence:
	if (length() == 0) {
	  return "sequence<" + content_type() + ">";
	} else {
	  return "sequence<" + content_type() + "," + length() + ">";
	}
      case TCKind._tk_array:
	return content_type() + "[" + length() + "]";
      case TCKind._tk_alias:
      case TCKind._tk_struct:
      case TCKind._tk_union:
      case TCKind._tk_enum:
      case TCKind._tk_objref:
      case TCKind._tk_except:
      case 32:
	return name();
      default:
	return typeCodeName();
	}
    } catch (UserException e) {
      return "org.omg.CORBA.TypeCode[<<<" + e + ">>>]";
    }
  }
  
  /**
   * Long form listing kind, id and per-kind parameters, e.g.
   * org.omg.CORBA.TypeCode[kind=struct,name=Point,[name=x,type=long]] when there is no id. Nested
   * types use toString, so recursion is not expanded; a BadKind or Bounds from an accessor is
   * appended inside <<< >>> before the closing bracket.
   */
  public String toFullString() {
    String typeCodeString = "org.omg.CORBA.TypeCode[kind=" + typeCodeName();
    if (_id != null) 
      typeCodeString += ",id=" + _id;
    try {
      switch (_kind) {
      case TCKind._tk_objref:
	typeCodeString += ",name=" + name();
	break;
      case 32:
      case TCKind._tk_except:
      case TCKind._tk_struct:
	typeCodeString += ",name=" + name();
	if (_kind == 32) {
	  typeCodeString += ",base_type=" + base_type();
	}
	for (int i = 0; i < member_count(); i++) {
	  typeCodeString += ",[name=" + member_name(i);
	  typeCodeString += ",type=" + member_type(i) + "]";
	}
	break;
      case TCKind._tk_union:
	typeCodeString += ",name=" + name();
	typeCodeString += ",discriminator_type=" + discriminator_type();
	typeCodeString += ",default_index=" + default_index();
	for (int i = 0; i < member_count(); i++) {
	  typeCodeString += ",[label=" + member_label(i);
	  typeCodeString += ",name=" + member_name(i);
	  typeCodeString += ",type=" + member_type(i) + "]";
	}
	break;
      case TCKind._tk_enum:
	typeCodeString += ",name=" + name();
	for (int i = 0; i < member_count(); i++) {
	  typeCodeString += "," + member_name(i);
	}
	break;
      case TCKind._tk_string:
      case TCKind._tk_wstring:
	typeCodeString += ",length=" + length();
	break;
      case TCKind._tk_sequence:
      case TCKind._tk_array:
	typeCodeString += ",type=" + content_type() + ",length=" + length();
	break;
      case TCKind._tk_alias:
	typeCodeString += ",name=" + name();
	typeCodeString += ",type=" + content_type();
	break;
      default:
	break;
      }
    } catch (UserException e) {
      typeCodeString += "<<<" + e + ">>>";
    }
    typeCodeString += "]";
    return typeCodeString;
  }
  
  /**
   * equal does not record these kinds in its visited maps, because none of them has member or
   * content types that could lead back to an enclosing type.
   */
  static boolean check_basic_type(org.omg.CORBA.TypeCode tc) {
    switch (tc.kind().value()) {
    case TCKind._tk_null:
    case TCKind._tk_void:
    case TCKind._tk_short:
    case TCKind._tk_long:
    case TCKind._tk_ushort:
    case TCKind._tk_ulong:
    case TCKind._tk_float:
    case TCKind._tk_double:
    case TCKind._tk_boolean:
    case TCKind._tk_char:
    case TCKind._tk_octet:
    case TCKind._tk_any:
    case TCKind._tk_TypeCode:
    case TCKind._tk_objref:
    case TCKind._tk_string:
    case TCKind._tk_longlong:
    case TCKind._tk_Principal:
    case TCKind._tk_ulonglong:
    case TCKind._tk_wchar:
    case TCKind._tk_wstring: 
      return true;
    default:
      return false;
    }
  }
  
}
