/*
 * Represents a CORBA TypeCode as a kind, an optional repository id and a flat array of Any
 * parameters whose layout depends on the kind, and marshals it to and from GIOP streams. An ORB
 * must be attached through init before the init_* builders, read or write run, because they create
 * Any values and streams through it and read its backward-compatibility flag. The init_* builders
 * fill the parameter array, and accessors such as name, member_type and length compute indexes
 * into it. read parses a stream and then calls the same builders, while write emits the reverse,
 * wrapping complex kinds in a length-prefixed encapsulation unless backward compatibility is on.
 */
package com.valrovio.vbroker.CORBA.dynamic;

import com.valrovio.vbroker.CORBA.GiopInputStream;
import com.valrovio.vbroker.CORBA.GiopOutputStream;
import com.valrovio.vbroker.CORBA.ORB;
import com.valrovio.vbroker.CORBA.OrbObject;
import com.valrovio.vbroker.CORBA.TypeCode;

import java.util.Dictionary;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TCKindHelper;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.TypeCodePackage.Bounds;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.UserException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class TypeCodeImpl extends TypeCode
    implements OrbObject
{
    //
    // Private fields
    //
    private ORB _orb;
    /**
     * Kind of this TypeCode; most accessors switch on it to decide which parameter slots exist,
     * and it stays unset until an init_* builder or read assigns it.
     */
    private TCKind _kind;
    /**
     * Repository id, set only by the builders for named kinds (objref, struct, except, estruct,
     * union, enum, alias); toFullString prints it only when it is not null.
     */
    private String _id;
    /**
     * Flat parameter list whose layout is fixed per kind: the name first for named kinds, then
     * kind-specific slots, then one group of slots per member. The accessors derive member
     * positions arithmetically from this layout, so a builder and its accessors must change
     * together.
     */
    private Any[] _parameters;
    /**
     * Position of the union member whose label is an octet, or -1 when there is none; only
     * tk_union uses it.
     */
    private int _default_index;
    /**
     * Copied from the ORB in init; when true, complex kinds are marshalled inline without
     * encapsulation and indirection offsets are taken without the 4-byte adjustment.
     */
    private boolean _backwardCompatible;

    /**
     * Attaches the ORB and caches its backward-compatibility flag; args is not used. This must run
     * before the other builders and before read or write, all of which dereference _orb.
     */
    public void init(ORB orb, Object[] args)
    {
        _orb = orb;
        _backwardCompatible = _orb.backwardCompatible;
    }

    /**
     * Accepts only kinds that carry no parameters and throws BAD_PARAM for anything else.
     * _parameters is left untouched, so on a fresh instance it stays null, param_count returns 0
     * and equal treats it as matching any TypeCodeImpl of the same kind.
     */
    public TypeCode init_primitive(TCKind kind)
    {
        switch(kind.value())
        {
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
            break;
        default:
            throw new BAD_PARAM();
        }
        _kind=kind;
        return this;
    }
            
    public TypeCode init_struct(String rep_id,
                                String name,
                                StructMember[] members)
    {
        return init_shared(TCKind.tk_struct,rep_id,name,null,members);
    }
                
    public TypeCode init_estruct(String rep_id,
                                 String name,
                                 org.omg.CORBA.TypeCode base,
                                 StructMember[] members)
    {
        return init_shared(TCKind.tk_estruct,rep_id,name,base,members);
    }
                
    public TypeCode init_except(String rep_id,
                                String name,
                                StructMember[] members)
    {
        return init_shared(TCKind.tk_except,rep_id,name,null,members);
    }
                
    /**
     * Builds the layout shared by struct, except and estruct: [name, base (estruct only), name0,
     * type0, name1, type1, ...]. For example, two members give 5 slots for a struct and 6 for an
     * estruct, which member_count turns back into (5-1)/2 = 2 and (6-2)/2 = 2.
     */
    private TypeCode init_shared(TCKind kind,
                                 String rep_id,
                                 String name,
                                 org.omg.CORBA.TypeCode base,
                                 StructMember[] members)
    {
        _kind=kind;
        _id = rep_id;
        // The extra slot holds the base TypeCode and shifts every member entry one position right,
        // which is why estruct accessors use offsets 2i+2 and 2i+3.
        if(kind==TCKind.tk_estruct) {
            _parameters = new Any[members.length*2+2];
        } else {
            _parameters = new Any[members.length*2+1];
        }
        int index=0;
        _parameters[index] = _orb.create_any();
        _parameters[index].insert_string(name);
        index++;
        if(kind==TCKind.tk_estruct) {
            _parameters[index] = _orb.create_any();
            _parameters[index].insert_TypeCode(base);
            index++;
        }
        for(int i=0; i<members.length; i++) {
            _parameters[index] = _orb.create_any();
            _parameters[index].insert_string(members[i].name);
            index++;
            _parameters[index] = _orb.create_any();
            _parameters[index].insert_TypeCode(members[i].type);
            index++;
        }
        return this;
    }
    
    /**
     * Lays out [name, discriminator, label0, name0, type0, ...], three slots per member, so two
     * members occupy 8 slots and member_type(1) reads slot 7. Each member's label Any is stored as
     * given rather than copied into a new Any.
     */
    public TypeCode init_union(String rep_id,
                               String name,
                               org.omg.CORBA.TypeCode discrim_type,
                               UnionMember[] members)
    {
        _kind=TCKind.tk_union;
        _id = rep_id;
        _parameters = new Any[members.length*3+2];
        // -1 means no default member; the loop overwrites it for each member whose label is an
        // octet, so the last such member wins.
        _default_index = -1;
        int index=0;
        _parameters[index] = _orb.create_any();
        _parameters[index].insert_string(name);
        index++;
        _parameters[index] = _orb.create_any();
        _parameters[index].insert_TypeCode(discrim_type);
        index++;
        for(int i=0; i<members.length; i++) {
            // An octet-typed label marks the default member; read builds exactly such a label for
            // the index it decodes as the default.
            if(members[i].label.type().kind()==TCKind.tk_octet) {
                _default_index = i;
            }
            _parameters[index] = members[i].label;
            index++;
            _parameters[index] = _orb.create_any();
            _parameters[index].insert_string(members[i].name);
            index++;
            _parameters[index] = _orb.create_any();
            _parameters[index].insert_TypeCode(members[i].type);
            index++;
        }
        return this;
    }
                
    /**
     * Stores the name followed by one string per enumerator, so member_count is length-1 and
     * member_name(i) reads slot i+1; an empty members array leaves only the name.
     */
    public TypeCode init_enum(String rep_id,
                              String name,
                              String[] members)
    {
        _kind=TCKind.tk_enum;
        _id = rep_id;
        _parameters = new Any[members.length+1];
        int index=0;
        _parameters[index] = _orb.create_any();
        _parameters[index].insert_string(name);
        index++;
        for(int i=0; i<members.length; i++) {
            _parameters[index] = _orb.create_any();
            _parameters[index].insert_string(members[i]);
            index++;
        }
        return this;
    }

    /**
     * Slot 0 holds the name and slot 1 the aliased type, which content_type returns and equal
     * follows to compare through the alias.
     */
    public TypeCode init_alias(String rep_id,
                               String name,
                               org.omg.CORBA.TypeCode original_type)
    {
        _kind=TCKind.tk_alias;
        _id = rep_id;
        _parameters = new Any[2];
        _parameters[0] = _orb.create_any();
        _parameters[0].insert_string(name);
        _parameters[1] = _orb.create_any();
        _parameters[1].insert_TypeCode(original_type);
        return this;
    }

    /**
     * Object references keep only their name as a parameter; the repository id lives in _id.
     */
    public TypeCode init_interface(String rep_id,
                                   String name)
    {
        _kind=TCKind.tk_objref;
        _id = rep_id;
        _parameters = new Any[1];
        _parameters[0] = _orb.create_any();
        _parameters[0].insert_string(name);
        return this;
    }

    /**
     * The bound is kept as an unsigned long in slot 0 and read back by length(); toString prints
     * no bound when it is 0.
     */
    public TypeCode init_string(int bound)
    {
        _kind=TCKind.tk_string;
        _parameters = new Any[1];
        _parameters[0] = _orb.create_any();
        _parameters[0].insert_ulong(bound);
        return this;
    }

    public TypeCode init_wstring(int bound)
    {
        _kind=TCKind.tk_wstring;
        _parameters = new Any[1];
        _parameters[0] = _orb.create_any();
        _parameters[0].insert_ulong(bound);
        return this;
    }

    public TypeCode init_sequence(org.omg.CORBA.TypeCode content_type,
                                  int len)
    {
        return init_sequence_or_array(TCKind.tk_sequence,content_type,len);
    }
                
    public TypeCode init_array(org.omg.CORBA.TypeCode content_type,
                               int len)
    {
        return init_sequence_or_array(TCKind.tk_array,content_type,len);
    }
                
    /**
     * Sequences and arrays share the layout [content type, length]; content_type() reads slot 0
     * and length() reads slot 1.
     */
    private TypeCode init_sequence_or_array(TCKind kind,
                                            org.omg.CORBA.TypeCode content_type,
                                            int len)
    {
        _kind=kind;
        _parameters = new Any[2];
        _parameters[0] = _orb.create_any();
        _parameters[0].insert_TypeCode(content_type);
        _parameters[1] = _orb.create_any();
        _parameters[1].insert_ulong(len);
        return this;
    }

    /**
     * Decides whether a kind's body is wrapped in a length-prefixed encapsulation. read and write
     * call it with the same kind, which keeps the two sides symmetric. In backward-compatible mode
     * every body is inline, and strings, wstrings, primitives and the indirection marker -1 are
     * never encapsulated.
     */
    private boolean requiresEncapsulation(int kind)
    {
        if(_backwardCompatible) return false;
        switch(kind) {
        case TCKind._tk_except:
        case TCKind._tk_objref:
        case TCKind._tk_struct:
        case TCKind._tk_union:
        case TCKind._tk_enum:
        case TCKind._tk_array:
        case TCKind._tk_alias:
        case TCKind._tk_sequence:
        case 32: // tk_estruct
            return true;
        default:
            return false;
        }
    }
        
    /**
     * Decodes a TypeCode in place and returns this. It records the start offset, reads the kind
     * and, for encapsulated kinds, switches to a sub-stream built from the length-prefixed bytes.
     * Each kind's fields are then read in the order write emits them, with nested TypeCodes
     * decoded by fresh instances from the ORB. The result is registered in the stream's typeCodes
     * dictionary so later indirections can find it.
     */
    public TypeCode read(InputStream in)
    {
        GiopInputStream input = (GiopInputStream)in;
        // Offset before the kind field; it becomes the key under which this TypeCode is registered
        // at the end.
        int index = input.offset();
        Dictionary typeCodes = input.typeCodes();
        int kind = input.read_long();
        // -1 is the indirection marker and has no TCKind, so in that case _kind is instead copied
        // from the referenced TypeCode.
        if(kind!=-1) {
            _kind = TCKind.from_int(kind);
        }
        if(requiresEncapsulation(kind)) {
            // From here on, the body, including any nested TypeCodes, is read from the
            // encapsulated bytes instead of the outer stream; the first boolean in them sets the
            // sub-stream's byte order.
            input = _orb.newGiopInputStream(input.readByteArray(input.read_long()));
            input.byteOrder(input.read_boolean());
        }
        switch(kind) {
        case -1: { // tk_indirect
            int offset = input.read_long();
            // The standard encoding counts the offset from the offset field itself, 4 bytes back.
            index = input.offset() - (_backwardCompatible ? 0 : 4);
            // For example, if the stream offset is 120 after reading the offset, the field started
            // at 116, and an offset of -40 looks up the TypeCode registered at 76. In
            // backward-compatible mode 120 itself is the base, giving 80.
            TypeCodeImpl typeCode = (TypeCodeImpl)typeCodes.get(new Integer(index+offset));
            if(typeCode==null) {
                throw new MARSHAL("Invalid TypeCode offset: "+offset+"/"+index);
            }
            // The referenced TypeCode's parameter array is shared rather than copied, so both
            // instances hold the same Any objects.
            _kind = typeCode._kind;
            _id = typeCode._id;
            _parameters = typeCode._parameters;
            _default_index = typeCode._default_index;
            break;
        }
        // Primitive kinds have no body; _kind was already set from the kind field.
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
            break;
        case TCKind._tk_objref: {
            init_interface(input.read_string(),input.read_string());
            break;
        }
        case TCKind._tk_struct: 
        case TCKind._tk_except:
        case 32: { // tk_estruct
            String id = input.read_string();
            String name = input.read_string();
            TypeCode base = null;
            // The base TypeCode sits between the name and the member count, matching the order
            // write uses.
            if(_kind==TCKind.tk_estruct) {
                base = _orb.create_tc().read(input);
            }
            // Members are gathered in a Vector and copied into an array because the builders take
            // arrays.
            int count = readCount(input);
            Vector memberList = new Vector();
            for(int i=0; i<count; i++) {
                memberList.addElement(new StructMember(input.read_string(),
                                                       _orb.create_tc().read(input),
                                                       null));
            }
            StructMember[] members = new StructMember[memberList.size()];
            memberList.copyInto(members);
            // Rebuilds the parameter layout through the same builder the public init methods use,
            // so the accessors work the same on decoded TypeCodes.
            init_shared(_kind,id,name,base,members);
            break;
        }
        case TCKind._tk_union: {
            String id = input.read_string();
            String name = input.read_string();
            TypeCode discrim_type = _orb.create_tc().read(input);
            // The default index is read before the members so the loop knows which label to decode
            // as a single octet instead of as a discriminator value. For example, with
            // default_index 1, member 1's label is read as one octet and every other label as a
            // value of discrim_type.
            int default_index = input.read_long();
            int count = readCount(input);
            Vector memberList = new Vector();
            for(int i=0; i<count; i++) {
                Any label_value;
                if(i==default_index) {
                    label_value = _orb.create_any();
                    label_value.insert_octet(input.read_octet());
                } else {
                    label_value = _orb.create_any();
                    // Non-default labels carry only the value on the wire; its type comes from the
                    // discriminator decoded above.
                    label_value.read_value(input,discrim_type);
                }
                String member_name = input.read_string();
                TypeCode member_type = _orb.create_tc().read(input);
                memberList.addElement(
                    new UnionMember(member_name,
                                    label_value,
                                    member_type,
                                    null));
            }
            UnionMember[] members = new UnionMember[memberList.size()];
            memberList.copyInto(members);
            init_union(id,name,discrim_type,members);
            break;
        }
        case TCKind._tk_enum: {
            String id = input.read_string();
            String name = input.read_string();
            int count = readCount(input);
            Vector memberList = new Vector();
            for(int i=0; i<count; i++) {
                memberList.addElement(input.read_string());
            }
            String[] members = new String[memberList.size()];
            memberList.copyInto(members);
            init_enum(id,name,members);
            break;
        }
        case TCKind._tk_string: {
            // The bound travels as a long and is stored as an unsigned long by the builder.
            init_string(input.read_long());
            break;
        }
        case TCKind._tk_wstring: {
            init_wstring(input.read_long());
            break;
        }

        case TCKind._tk_sequence:
        case TCKind._tk_array: {
            // Java evaluates arguments left to right, so the content type is decoded before the
            // length, matching write's order.
            init_sequence_or_array(_kind,
                                   _orb.create_tc().read(input),
                                   input.read_long());
            break;
        }
        case TCKind._tk_alias: {
            // Left-to-right argument evaluation reads the id, then the name, then the aliased
            // type, in write's order.
            init_alias(input.read_string(),
                       input.read_string(),
                       _orb.create_tc().read(input));
            break;
        }
        // Any kind without a case here ends decoding with MARSHAL before anything is registered.
        default: 
            throw new MARSHAL("Invalid TypeCode kind: "+_kind);
        }
        // For an indirection, index was reassigned to the position of the offset field, so the
        // copy is registered there rather than at the kind field.
        typeCodes.put(new Integer(index),this);
        return this;
    }

    /**
     * Reads a member count and rejects negative values with MARSHAL; a count of zero yields a
     * TypeCode with no members.
     */
    private static int readCount(GiopInputStream input)
    {
        int count = input.read_long();
        if(count<0) {
            throw new MARSHAL("Invalid TypeCode member count: "+count);
        }
        return count;
    }

    /**
     * Writes the kind, then the body in the order read expects: the repository id first for named
     * kinds, then the kind-specific fields. For encapsulated kinds the body goes into a separate
     * stream that starts with its byte-order flag. Once the body is complete, its length and bytes
     * are appended to the caller's stream. UserExceptions from the accessors are rethrown as
     * INTERNAL.
     */
    public void write(OutputStream out)
    {
        GiopOutputStream output = (GiopOutputStream)out;
        TCKindHelper.write(output,_kind);
        GiopOutputStream originalOutput = null;
        if(requiresEncapsulation(_kind.value())) {
            originalOutput = output;
            output = _orb.newGiopOutputStream();
            // The leading boolean lets read set the sub-stream's byte order before decoding the
            // body.
            output.write_boolean(output.byteOrder());
        }
        try {
            // The id is written in its own switch so that it precedes the name for every named
            // kind, matching read, which reads the id and then the name.
            switch(_kind.value()) {
            case TCKind._tk_except:
            case TCKind._tk_struct: 
            case 32: // tk_estruct
            case TCKind._tk_union: 
            case TCKind._tk_enum: 
            case TCKind._tk_alias: 
            case TCKind._tk_objref: {
                output.write_string(id());
                break;
            }
            }
            
            switch(_kind.value()) {
            case TCKind._tk_objref: {
                output.write_string(name());
                break;
            }
            case TCKind._tk_except:
            case TCKind._tk_struct: 
            case 32: { // tk_estruct
                output.write_string(name());
                if(_kind==TCKind.tk_estruct) {
                    output.write_TypeCode(base_type());
                }
                int count = member_count();
                output.write_long(count);
                for(int i=0; i<count; i++) {
                    output.write_string(member_name(i));
                    output.write_TypeCode(member_type(i));
                }
                break;
            }
            case TCKind._tk_union: {
                output.write_string(name());
                output.write_TypeCode(discriminator_type());
                // The default index precedes the member count so read can tell which label to
                // decode as an octet.
                output.write_long(default_index());
                int count = member_count();
                output.write_long(count);
                for(int i=0; i<count; i++) {
                    // Each label writes only its value, whose type read infers from the
                    // discriminator, or treats as an octet for the default member.
                    member_label(i).write_value(output);
                    output.write_string(member_name(i));
                    output.write_TypeCode(member_type(i));
                }
                break;
            }
            case TCKind._tk_enum: {
                output.write_string(name());
                int count = member_count();
                output.write_long(count);
                for(int i=0; i<count; i++) {
                    output.write_string(member_name(i));
                }
                break;
            }
            case TCKind._tk_string:
            case TCKind._tk_wstring: {
                // Strings and wstrings are not encapsulated, so the bound goes straight into the
                // caller's stream.
                output.write_long(length());
                break;
            }
            case TCKind._tk_sequence:
            case TCKind._tk_array: {
                output.write_TypeCode(content_type());
                output.write_long(length());
                break;
            }
            case TCKind._tk_alias: {
                output.write_string(name());
                output.write_TypeCode(content_type());
                break;
            }
            }
        } catch(UserException e) {
            throw new INTERNAL(e.toString());
        }
        // The sub-stream's offset equals the number of bytes written, so it serves both as the
        // length prefix and as the number of bytes to copy.
        if(requiresEncapsulation(_kind.value())) {
            originalOutput.write_long(output.offset());
            originalOutput.write_octet_array(output.toByteArray(),
                                     0,output.offset());
        }

    }

    /**
     * Delegates to equal for any org.omg.CORBA.TypeCode and turns a SystemException from it, such
     * as BAD_PARAM for another implementation, into false; anything else is unequal.
     */
    public boolean equals(Object rhs)
    {
        if(rhs!=null && rhs instanceof org.omg.CORBA.TypeCode) {
            try {
                return equal((org.omg.CORBA.TypeCode)rhs);
            } catch(SystemException e) {
                return false;
            }
        }
        else
            return false;
    }

    /**
     * Compares by structure. An alias on either side is replaced by its aliased type and compared
     * again, so an alias of long equals long. After that, the kinds must match, and the parameter
     * arrays must have the same length with each Any equal in turn. The repository id and default
     * index take no part in the comparison.
     */
    public boolean equal(org.omg.CORBA.TypeCode rhs)
    {
        try {
            if(this==rhs)
                return true;

            // If nil, or non-alias and incompatible kind
            if(rhs==null) {
                return false;
            } else if(kind()==TCKind.tk_alias) {
                return content_type().equal(rhs);
            } else if(rhs.kind()==TCKind.tk_alias) {
                return equal(rhs.content_type());
            } else if(kind()!=rhs.kind()) {
                return false;
            } else {
                // Parameters can only be compared with another TypeCodeImpl; another
                // implementation of the same kind throws BAD_PARAM.
                if(!(rhs instanceof TypeCodeImpl)) {
                    throw new BAD_PARAM("Incompatible typecode: "+
                                        rhs);
                }
            
                //
                // See if simple type or no parameters.
                //
                TypeCodeImpl rhsImpl = (TypeCodeImpl)rhs;
                // A null parameter array, as init_primitive leaves it, matches any TypeCodeImpl of
                // the same kind without looking at the other side's parameters.
                if(_parameters==null) {
                    return true;
                } else if(_parameters.length!=rhsImpl.param_count()) {
                    return false;
                }
                for(int i=0; i<_parameters.length; i++) {
                    if(!_parameters[i].equal(rhsImpl.parameter(i)))
                        return false;
                }
                return true;
            }
        } catch(UserException e) {
            throw new INTERNAL(e.toString());
        }
    }

    public TCKind kind()
    {
        return _kind;
    }
        
    public String id()
        throws BadKind
    {
        switch(_kind.value()) {
        case TCKind._tk_objref:
        case TCKind._tk_struct: 
        case TCKind._tk_union: 
        case TCKind._tk_enum: 
        case TCKind._tk_alias: 
        case TCKind._tk_except:
        case 32: // tk_estruct
            return _id;
        default: 
            throw new BadKind();
        }
    }
        
    /**
     * Slot 0 holds the name for every named kind, because each of their builders puts it first.
     */
    public String name()
        throws BadKind
    {
        switch(_kind.value()) {
        case TCKind._tk_objref:
        case TCKind._tk_struct: 
        case TCKind._tk_union: 
        case TCKind._tk_enum: 
        case TCKind._tk_alias: 
        case TCKind._tk_except:
        case 32: // tk_estruct
            return _parameters[0].extract_string();
        default: 
            throw new BadKind();
        }
    }
        
    /**
     * Inverts each builder's slot count: with n members, struct and except hold 2n+1 slots, union
     * 3n+2, enum n+1 and estruct 2n+2. For example, an 8-slot union gives (8-2)/3 = 2.
     */
    public int member_count()
        throws BadKind
    {
        switch(_kind.value()) {
        case TCKind._tk_struct:
        case TCKind._tk_except: 
            return (_parameters.length-1)/2;
        case TCKind._tk_union: 
            return (_parameters.length-2)/3;
        case TCKind._tk_enum: 
            return (_parameters.length-1);
        case 32: // tk_estruct
            return (_parameters.length-2)/2;
        default: 
            throw new BadKind();
        }
    }
        
    /**
     * Maps a member index to its name slot: 2i+1 for struct and except, 3i+3 for union, i+1 for
     * enum and 2i+2 for estruct. Negative indexes throw Bounds here, and indexes at or past
     * member_count fall beyond the array and throw Bounds from parameter. For example, member 1 of
     * a struct is at slot 3.
     */
    public String member_name(int index)
        throws BadKind, Bounds
    {
        if(index<0) {
            throw new Bounds();
        }
        switch(_kind.value()) {
        case TCKind._tk_struct: 
        case TCKind._tk_except: 
            return parameter(index*2+1).extract_string();
        case TCKind._tk_union: 
            return parameter(index*3+3).extract_string();
        case TCKind._tk_enum: 
            return parameter(index+1).extract_string();
        case 32: // tk_estruct
            return parameter(index*2+2).extract_string();
        default: 
            throw new BadKind();
        }
    }
        
    /**
     * Type slots directly follow the name slots, at 2i+2, 3i+4 and 2i+3; enum members have no
     * type, so enums reach the BadKind default.
     */
    public org.omg.CORBA.TypeCode member_type(int index)
        throws BadKind, Bounds
    {
        if(index<0) {
            throw new Bounds();
        }
        switch(_kind.value()) {
        case TCKind._tk_struct: 
        case TCKind._tk_except: 
            return parameter(index*2+2).extract_TypeCode();
        case TCKind._tk_union: 
            return parameter(index*3+4).extract_TypeCode();
        case 32: // tk_estruct
            return parameter(index*2+3).extract_TypeCode();
        default: 
            throw new BadKind();
        }
    }
        
    /**
     * The base type is in slot 1, between the name and the first member.
     */
    public org.omg.CORBA.TypeCode base_type()
        throws BadKind
    {
        if(_kind!=TCKind.tk_estruct) {
            throw new BadKind();
        }
        return _parameters[1].extract_TypeCode();
    }
        
    /**
     * Returns the stored label Any itself from slot 3i+2, so changes made to it through this
     * reference affect this TypeCode.
     */
    public Any member_label(int index)
        throws BadKind, Bounds
    {
        if(index<0) {
            throw new Bounds();
        }
        if(_kind!=TCKind.tk_union) {
            throw new BadKind();
        }
        return parameter(index*3+2);
    }
        
    public org.omg.CORBA.TypeCode discriminator_type()
        throws BadKind
    {
        if(_kind!=TCKind.tk_union) {
            throw new BadKind();
        }
        return _parameters[1].extract_TypeCode();
    }

    public int default_index()
        throws BadKind
    {
        if(_kind!=TCKind.tk_union) {
            throw new BadKind();
        }
        return _default_index;
    }

    /**
     * Strings keep the bound in slot 0, and sequences and arrays keep it in slot 1 after the
     * content type.
     */
    public int length()
        throws BadKind
    {
        switch(_kind.value()) {
        case TCKind._tk_string: 
        case TCKind._tk_wstring: 
            return _parameters[0].extract_ulong();
        case TCKind._tk_array: 
        case TCKind._tk_sequence: 
            return _parameters[1].extract_ulong();
        default: 
            throw new BadKind();
        }
    }

    /**
     * Sequences and arrays store the element type first; aliases store the aliased type after the
     * name.
     */
    public org.omg.CORBA.TypeCode content_type()
        throws BadKind
    {
        switch(_kind.value()) {
        case TCKind._tk_sequence: 
        case TCKind._tk_array: 
            return _parameters[0].extract_TypeCode();
        case TCKind._tk_alias: 
            return _parameters[1].extract_TypeCode();
        default: 
            throw new BadKind();
        }
    }

    public int param_count()
    {
        if(_parameters==null)
            return 0;
        else
            return _parameters.length;
    }
        
    /**
     * Range-checked access to the raw slots; a null array, as on a primitive, throws Bounds for
     * every index.
     */
    public Any parameter(int index)
        throws Bounds
    {
        if(_parameters==null || index<0 || index >=_parameters.length)
            throw new Bounds();

        return _parameters[index];
    }

    /**
     * Kind names indexed by TCKind value, used by typeCodeName and by toString for strings and
     * wstrings.
     */
    private static String[] _tkNames =
    {
        "null",               // 0
        "void",               // 1
        "short",              // 2
        "long",               // 3
        "unsigned short",     // 4
        "unsigned long",      // 5
        "float",              // 6
        "double",             // 7
        "boolean",            // 8

        "char",               // 9
        "octet",              // 10
        "any",                // 11
        "TypeCode",           // 12
        "Principal",          // 13
        "Object",             // 14
        "struct",             // 15
        "union",              // 16
        "enum",               // 17
        "string",             // 18
        "sequence",           // 19
        "array",              // 20
        "alias",              // 21
        "except",             // 22
        "long long",          // 23
        "unsigned long long", // 24
        "long double",        // 25
        "wchar",              // 26
        "wstring",            // 27
    };
        

    //
    // Return type string for this typecode
    //
    public String typeCodeName()
    {
        // Kinds within the table's range are looked up directly; estruct lies outside it and has
        // its own name, and any other value yields <invalid>.
        int k = _kind.value();
        if(k>=0 && k<= TCKind._tk_wstring) {
            return _tkNames[k];
        } else if(_kind==TCKind.tk_estruct) {
            return "estruct";
        } else {
            return "<invalid>";
        }
    }

    //
    // Return string representation of this typecode
    //
    public String toString()
    {
        // Named kinds print their name, strings and sequences add a nonzero bound, arrays print as
        // element[length], and the remaining kinds fall through to typeCodeName. For example, a
        // sequence of long bounded at 5 prints sequence<long,5>, and an unbounded one prints
        // sequence<long>. Nested TypeCodes print through their own toString.
        try {
            switch(_kind.value()) {
            case TCKind._tk_objref: 
            case TCKind._tk_struct: 
            case TCKind._tk_union: 
            case TCKind._tk_enum: 
            case TCKind._tk_alias: 
            case TCKind._tk_except: 
            case 32: // tk_estruct
                return name();
            case TCKind._tk_string: 
            case TCKind._tk_wstring: 
                if(length()==0) {
                    return _tkNames[_kind.value()];
                } else {
                    return _tkNames[_kind.value()]+"<"+length()+">";
                }
            case TCKind._tk_sequence: 
                if(length()==0) {
                    return "sequence<"+content_type()+">";
                } else {
                    return "sequence<"+content_type()+","+length()+">";
                }
            case TCKind._tk_array: 
                return content_type()+"["+length()+"]";
            }
        } catch(UserException e) {
            return "org.omg.CORBA.TypeCode[<<<"+e+">>>]";
        }
        return typeCodeName(); // return type code name
    }

    //
    // Return verbose string representation of this typecode
    //
    private String toFullString()
    {
        // Builds a detailed form listing the kind, the id when present and each kind-specific
        // parameter, printing nested TypeCodes through toString; kinds without a case list their
        // raw parameters.
        String result = "org.omg.CORBA.TypeCode[kind="+typeCodeName();
        if(_id!=null) {
            result += ",id="+_id;
        }
        try {
            switch(_kind.value()) {
            case TCKind._tk_objref: {
                result += ",name="+name();
                break;
            }
            case TCKind._tk_except: 
            case TCKind._tk_struct: 
            case 32: { // tk_estruct
                result += ",name="+name();
                if(_kind==TCKind.tk_estruct) {
                    result += ",base_type="+base_type();
                }
                for(int i=0; i<member_count(); i++) {
                    result +=",[name="+member_name(i);
                    result +=",type="+member_type(i)+"]";
                }
                break;
            }
            case TCKind._tk_union: {
                result += ",name="+name();
                result += ",discriminator_type="+discriminator_type();
                result += ",default_index="+default_index();
                for(int i=0; i<member_count(); i++) {
                    result +=",[label="+member_label(i);
                    result +=",name="+member_name(i);
                    result +=",type="+member_type(i)+"]";
                }
                break;
            }
            case TCKind._tk_enum: {
                result += ",name="+name();
                for(int i=0; i<member_count(); i++) {
                    result +=","+member_name(i);
                }
                break;
            }
            case TCKind._tk_string:
            case TCKind._tk_wstring: {
                result += ",length="+length();
                break;
            }
            case TCKind._tk_array: 
            case TCKind._tk_sequence: {
                result += ",type="+content_type();
                result += ",length="+length();
                break;
            }
            case TCKind._tk_alias: {
                result += ",name="+name();
                result += ",type="+content_type();
                break;
            }
            default:
                for(int i=0; i<param_count(); i++) {
                    result+= ",param["+i+"]="+parameter(i);
                }
                break;
            }
        } catch(UserException e) {
            // An accessor failure is appended inside the result rather than thrown, so a string is
            // still returned.
            result += "<<<"+e+">>>";
        }
        return result+"]";
    }

}
