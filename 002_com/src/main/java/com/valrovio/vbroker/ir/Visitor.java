/*
 * Remote interface that a repository walker implements. It has one method per kind of definition,
 * called from each definition's visit, plus bookkeeping of visited objects keyed by repository id
 * and the dependency checks that canVisit consults before a definition is visited.
 */
package com.valrovio.vbroker.ir;

public interface Visitor extends org.omg.CORBA.Object
{
    // methods for each interface

    boolean visitAlias(AliasDef a);

    boolean visitAttribute(AttributeDef a);

    boolean visitConstant(ConstantDef c);

    boolean visitEnum(EnumDef e);

    boolean visitEstruct(EstructDef e);

    boolean visitException(ExceptionDef e);

    boolean visitInterface(InterfaceDef i);

    boolean visitModule(ModuleDef m);

    boolean visitOperation(OperationDef o);

    boolean visitStruct(StructDef s);

    /**
     * UnionDefImpl.visit passes its tie object here.
     */
    boolean visitUnion(UnionDef u);

    // method for tracking visited objects

    void visited(String id, boolean visited);

    boolean isVisited(String id);
    
    boolean isSoftVisited(String id);

    // method for checking dependencies of an object

    boolean checkDependency(Contained elements[], String property);
    
    boolean checkHardDependency(Contained elements[], String property);
}
